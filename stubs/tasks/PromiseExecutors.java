/** Stand-in for Google Play services Tasks' TaskExecutors direct executor, used only by ActionRunnable. */
package tasks;

import executor.DirectExecutor;

public final class PromiseExecutors {
    public static final DirectExecutor DIRECT = new DirectExecutor();
}

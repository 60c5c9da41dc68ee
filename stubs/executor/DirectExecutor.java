/** Stand-in for Play services Tasks' direct executor (TaskExecutors.zza; tasks.TaskExecutors.DIRECT): runs each command at once. */
package executor;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

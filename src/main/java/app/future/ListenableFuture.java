/*
 * A Future that also accepts a listener Runnable and the Executor for it.
 */
package app.future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {
    void addListener(Runnable r, Executor executor);
}

/** Stand-in for Google Play services Tasks' OnCompleteListener entry (com.google.android.gms.tasks.zzi): runs the listener on its executor unless cancelled first. */
package tasks;

import java.util.concurrent.Executor;

public final class CompleteListenerEntry implements QueuedListener {
    private final Object lock = new Object();
    private final Executor executor;
    private OnCompleteListener listener;

    public CompleteListenerEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(TaskImpl task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(() -> {
            OnCompleteListener current;
            synchronized (lock) {
                current = listener;
            }
            if (current != null) {
                current.onComplete(task);
            }
        });
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}

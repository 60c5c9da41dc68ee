/** Stand-in for Google Play services Tasks' listener queue (com.google.android.gms.tasks.zzr): holds a task's listeners until it completes, then hands each the task once. */
package tasks;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final ArrayDeque<QueuedListener> queue = new ArrayDeque<>();

    public void add(QueuedListener listener) {
        synchronized (queue) {
            queue.add(listener);
        }
    }

    /**
     * Unlike Play services, no guard stops two flushes running at once.
     */
    void flush(TaskImpl task) {
        while (true) {
            QueuedListener listener;
            synchronized (queue) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}

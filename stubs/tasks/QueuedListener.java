/** Stand-in for Google Play services Tasks' queued listener (com.google.android.gms.tasks.zzq): told once its task completes; may be cancelled. */
package tasks;

public interface QueuedListener {
    void onComplete(TaskImpl task);

    default void cancel() {
    }
}

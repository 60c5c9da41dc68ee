/** Stand-in for Google Play services Tasks' OnCanceledListener: told when a task is canceled. */
package tasks;

public interface OnCanceledListener {
    void onCanceled();
}

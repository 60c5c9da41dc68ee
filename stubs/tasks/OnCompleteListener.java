/** Stand-in for Google Play services Tasks' OnCompleteListener. */
package tasks;

public interface OnCompleteListener {
    void onComplete(TaskImpl task);
}

/** Stand-in for Google Play services Tasks' OnCompleteListener as ActionRunnable names it. */
package tasks;

public interface CompleteListener {
    void onComplete(Promise task);
}

/** Stand-in for Google Play services Tasks' OnFailureListener, used only by ActionRunnable. */
package tasks;

public interface FailureListener {
    void onFailure(Exception error);
}

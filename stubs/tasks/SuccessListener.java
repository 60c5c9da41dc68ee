/** Stand-in for Google Play services Tasks' OnSuccessListener as ActionRunnable names it. */
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}

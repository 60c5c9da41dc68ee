/** Stand-in for Google Play services Tasks' continuation completion listener (zzd/zzf), used only by ActionRunnable: its continuation and result task. */
package tasks;

public abstract class ContinuationRunner implements SuccessListener, FailureListener {
    public SettablePromise result;
    public Step continuation;

    public interface Step {
        Object runContinuation(Promise task) throws Exception;
    }
}

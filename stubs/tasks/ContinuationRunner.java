/** Stand-in for Google Play services Tasks' continuation completion listener (zzd/zzf), used only by ActionRunnable: its continuation and result task. */
package tasks;

public abstract class ContinuationRunner implements OnSuccessListener, FailureListener, OnCanceledListener {
    public TaskImpl result;
    public Continuation continuation;
}

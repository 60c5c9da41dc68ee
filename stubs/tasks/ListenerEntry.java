/** Stand-in for Google Play services Tasks' listener entries (zzh/zzj/zzl/zzp), used only by ActionRunnable: the lock target and the listener. */
package tasks;

public abstract class ListenerEntry implements OnSuccessListener, FailureListener, OnCanceledListener {
    public Object target;
    public Object listener;
}

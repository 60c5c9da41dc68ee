/** Stand-in for Google Play services Tasks' zzw (the settable Task) as ActionRunnable names it (abstract; only named there). */
package tasks;

public abstract class SettablePromise extends Promise {
    public boolean canceled;

    public abstract void setResult(Object result);

    public abstract void setException(Exception error);

    public abstract void setCanceled();
}

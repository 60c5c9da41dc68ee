/** Stand-in for Google Play services Tasks' abstract Task; TaskImpl (zzw) is the task that extends it. */
package tasks;

import java.util.concurrent.Executor;

public abstract class Promise {
    public abstract Exception getException();

    public abstract Object getResult();

    public abstract Promise addOnSuccessListener(Executor executor, OnSuccessListener listener);

    public abstract Promise addFailureListener(Executor executor, FailureListener listener);

    public abstract Promise addCanceledListener(Executor executor, OnCanceledListener listener);

    public abstract Promise continueWith(Executor executor, Continuation continuation);
}

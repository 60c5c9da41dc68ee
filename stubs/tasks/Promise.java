/** Stand-in for Google Play services Tasks' abstract Task (ActionRunnable's Promise; TypedWrapper's Task and TaskBuilder are this class), used only by those two. */
package tasks;

import java.util.concurrent.Executor;

import jobs.TaskRunnable;

public abstract class Promise {
    public abstract Exception getException();

    public abstract Object getResult();

    public abstract Promise addSuccessListener(Executor executor, SuccessListener listener);

    public abstract Promise addFailureListener(Executor executor, FailureListener listener);

    public abstract Promise addCanceledListener(Executor executor, Object listener);

    public abstract Promise continueWith(Executor executor, TaskRunnable continuation);
}

/** Stand-in for an R8-merged Crashlytics task continuation (kind + target), used only by TypedWrapper: a Tasks Continuation that calls its target (a Callable) once the task before it ends. */
package jobs;

import java.util.concurrent.Callable;

import tasks.Continuation;
import tasks.TaskImpl;

public class TaskRunnable implements Continuation {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(TaskImpl task) throws Exception {
        return ((Callable<?>) target).call();
    }
}

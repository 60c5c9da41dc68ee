/** Stand-in for an R8-merged Crashlytics task continuation (kind + target), used only by TypedWrapper: holds them. */
package jobs;

public class TaskRunnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

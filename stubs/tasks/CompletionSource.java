/** Stand-in for Google Play services Tasks' TaskCompletionSource: the producer side of a task. */
package tasks;

public class CompletionSource {
    public final TaskImpl task = new TaskImpl();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}

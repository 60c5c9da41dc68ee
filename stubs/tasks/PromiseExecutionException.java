/** Stand-in for Google Play services Tasks' RuntimeExecutionException as ActionRunnable names it. */
package tasks;

public class PromiseExecutionException extends RuntimeException {
    public PromiseExecutionException(Throwable cause) {
        super(cause);
    }
}

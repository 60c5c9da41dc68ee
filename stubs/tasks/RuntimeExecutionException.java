/** Stand-in for Google Play services Tasks' RuntimeExecutionException: getResult() of a failed task. */
package tasks;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}

/** Stand-in for Google Play services Tasks' SuccessContinuation as ActionRunnable names it. */
package tasks;

public interface SuccessTransformer {
    SettablePromise transform(Object result) throws Exception;
}

/**
 * Stand-in for kotlinx.coroutines' CoroutineExceptionHandler as a type, implemented only by
 * PreHandlerExceptionHandler (whose handleUncaught declares checked exceptions, so it cannot
 * implement the real interface's handleException).
 */
package coroutine;

public interface ExceptionHandler {
}

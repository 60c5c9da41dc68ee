/** Stand-in for kotlinx.coroutines' CoroutineExceptionHandler (as a type), implemented only by PreHandlerExceptionHandler. */
package jobs;

public interface RestartCoroutine {
}

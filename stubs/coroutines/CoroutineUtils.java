/** Stand-in for kotlinx.coroutines' handleCoroutineException, used only by ActionRunnable: hands the error to the thread's uncaught exception handler. */
package coroutines;

public final class CoroutineUtils {
    /**
     * The context is ignored here, while kotlinx.coroutines first tries its
     * CoroutineExceptionHandler.
     */
    public static void handleException(Object context, Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}

/** Stand-in for kotlinx.coroutines' CoroutineExceptionHandler.Key (a context key object), used only by PreHandlerExceptionHandler. */
package keys;

public final class AdLoadListener {
    public static final Object KEY = new Object();
}

/** Stand-in for Kotlin's EmptyCoroutineContext, used only by ActionRunnable. */
package coroutinecontext;

public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}

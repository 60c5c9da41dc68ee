/** Stand-in for Kotlin's AbstractCoroutineContextElement, used only by PreHandlerExceptionHandler: holds its key. */
package coroutine;

public abstract class BaseContextElement {
    public final Object key;

    public BaseContextElement(Object key) {
        this.key = key;
    }
}

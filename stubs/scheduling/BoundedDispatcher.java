/** Stand-in for kotlinx.coroutines' LimitedDispatcher (its task queue and delegate), used only by ActionRunnable's worker loop. */
package scheduling;

public abstract class BoundedDispatcher {
    public Dispatcher delegate;

    public abstract Runnable pollTask();

    public interface Dispatcher {
        boolean isDispatchNeeded();

        void dispatch(BoundedDispatcher context, Runnable block);
    }
}

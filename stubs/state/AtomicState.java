/** Stand-in for kotlinx.coroutines' StateFlowImpl (an atomically updated value), used only by TypedWrapper. */
package state;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class AtomicState implements StateHolder {
    public static final AtomicReferenceFieldUpdater<AtomicState, Object> UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(AtomicState.class, Object.class, "value");
    public volatile Object value;

    public AtomicState(Object initial) {
        this.value = initial;
    }

    public boolean compareAndSet(Object expected, Object replacement) {
        // Compares by identity and wakes no collectors, unlike StateFlowImpl, which compares with
        // equals and resumes its collectors.
        return UPDATER.compareAndSet(this, expected, replacement);
    }
}

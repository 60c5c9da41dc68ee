/** Stand-in for AndroidX LifecycleRegistry: moves its observers step by step to the state the owner reports. */
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    private static final class ObserverState {
        final LifecycleEventObserver observer;
        State state;

        ObserverState(LifecycleEventObserver observer, State state) {
            this.observer = observer;
            this.state = state;
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        ObserverState entry = new ObserverState(Lifecycling.lifecycleEventObserver(observer), state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, entry);
        sync(entry);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * Runs on any thread, whereas AndroidX throws IllegalStateException when this is called off
     * the main thread.
     */
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        // Moves every observer in insertion order, whereas AndroidX moves observers down toward
        // DESTROYED newest first.
        for (ObserverState entry : observers.values().toArray(new ObserverState[0])) {
            sync(entry);
        }
    }

    private void sync(ObserverState entry) {
        while (entry.state.compareTo(state) < 0) {
            Event event = Event.upFrom(entry.state);
            entry.state = event.getTargetState();
            entry.observer.onStateChanged(owner, event);
        }
        while (entry.state.compareTo(state) > 0) {
            Event event = Event.downFrom(entry.state);
            entry.state = event.getTargetState();
            entry.observer.onStateChanged(owner, event);
        }
    }
}

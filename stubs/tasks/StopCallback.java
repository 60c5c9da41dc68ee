/** Stand-in for Google Play services Tasks' TaskOnStopCallback (zzu): registered on the activity's lifecycle fragment, it cancels the pending listeners when the activity stops. */
package tasks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;

public final class StopCallback extends LifecycleCallback {
    public final List<WeakReference<QueuedListener>> pendingListeners = new ArrayList<>();

    public StopCallback(SupportLifecycleFragmentImpl fragment) {
        fragment.addCallback("TaskOnStopCallback", this);
    }

    @Override
    public void onStop() {
        synchronized (pendingListeners) {
            for (WeakReference<QueuedListener> reference : pendingListeners) {
                QueuedListener listener = reference.get();
                if (listener != null) {
                    listener.cancel();
                }
            }
            pendingListeners.clear();
        }
    }
}

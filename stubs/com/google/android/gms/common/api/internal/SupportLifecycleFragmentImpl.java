/** Stand-in for Google Play services' SupportLifecycleFragmentImpl (the "SLifecycleFragmentImpl" fragment): keeps lifecycle callbacks by tag and tells them when its activity stops. */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class SupportLifecycleFragmentImpl extends Fragment {
    public static final WeakHashMap<Activity, WeakReference<SupportLifecycleFragmentImpl>> fragmentsByActivity = new WeakHashMap<>();
    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    public SupportLifecycleFragmentImpl() {
    }

    public <T extends LifecycleCallback> T getCallback(Class<T> type, String tag) {
        synchronized (callbacks) {
            return type.cast(callbacks.get(tag));
        }
    }

    public void addCallback(String tag, LifecycleCallback callback) {
        synchronized (callbacks) {
            if (callbacks.containsKey(tag)) {
                throw new IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.");
            }
            callbacks.put(tag, callback);
        }
    }

    /**
     * Only stop is forwarded here, unlike the library fragment, which also passes create, start,
     * resume, activity results, state saving and destroy to its callbacks.
     */
    @Override
    public void onStop() {
        super.onStop();
        LifecycleCallback[] current;
        synchronized (callbacks) {
            current = callbacks.values().toArray(new LifecycleCallback[0]);
        }
        for (LifecycleCallback callback : current) {
            callback.onStop();
        }
    }
}

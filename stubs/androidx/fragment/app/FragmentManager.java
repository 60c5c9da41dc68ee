/** Stand-in for AndroidX FragmentManager : keeps the activity's headless fragments by tag and tells them when the activity stops. */
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {
    private final Map<String, Fragment> fragments = new LinkedHashMap<>();

    public FragmentManager(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_STOP) {
                for (Fragment fragment : new ArrayList<>(fragments.values())) {
                    fragment.onStop();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // Drops the fragments without calling onDestroy or onDetach, whereas AndroidX
                // calls both as the activity is destroyed.
                fragments.clear();
            }
        });
    }

    public Fragment findFragmentByTag(String tag) {
        return fragments.get(tag);
    }

    void add(Fragment fragment, String tag) {
        fragments.put(tag, fragment);
    }
}

/** Stand-in for AndroidX FragmentHostCallback (FragmentActivity.HostCallbacks): the activity's fragment host, holding its fragment manager. */
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

public class FragmentHostCallback {
    public final FragmentManager mFragmentManager;

    public FragmentHostCallback(Activity activity) {
        this.mFragmentManager = new FragmentManager((LifecycleOwner) activity);
    }
}

/** Stand-in for AndroidX FragmentActivity.HostCallbacks (R8 names kept): the activity's fragment host, holding its fragment manager `F`. */
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

public class u_2 {
    public final l0_2 F;

    public u_2(Activity activity) {
        this.F = new l0_2((LifecycleOwner) activity);
    }
}

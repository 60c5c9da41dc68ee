/** Stand-in for AndroidX Fragment: a headless fragment told when its activity stops. */
package androidx.fragment.app;

public class Fragment {
    boolean mRemoving;

    public final boolean isRemoving() {
        return mRemoving;
    }

    public void onStop() {
    }
}

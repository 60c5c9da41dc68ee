/** Stand-in for AndroidX Fragment (R8 field name kept): a headless fragment told when its activity stops; `C` is isRemoving. */
package androidx.fragment.app;

public class Fragment {
    public boolean C;

    public void onStop() {
    }
}

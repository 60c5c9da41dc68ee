/** Stand-in for AndroidX BackStackRecord (R8 names kept): `e` records an add operation, `d` (commitNow) applies it to the fragment manager. */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final l0_2 manager;
    private final List<Object[]> adds = new ArrayList<>();

    public a_2(l0_2 manager) {
        this.manager = manager;
    }

    public void e(int containerViewId, Fragment fragment, String tag, int command) {
        adds.add(new Object[]{fragment, tag});
    }

    public void d(boolean allowStateLoss) {
        for (Object[] add : adds) {
            manager.add((Fragment) add[0], (String) add[1]);
        }
        adds.clear();
    }
}

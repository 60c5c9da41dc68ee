/** Stand-in for AndroidX BackStackRecord: doAddOp records an add operation, commitNow applies it to the fragment manager. */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord {
    private final FragmentManager manager;
    private final List<Object[]> adds = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Ignores containerViewId and command, whereas AndroidX places the fragment's view in that
     * container.
     */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int command) {
        adds.add(new Object[]{fragment, tag});
    }

    public void commitNow(boolean allowStateLoss) {
        for (Object[] add : adds) {
            manager.add((Fragment) add[0], (String) add[1]);
        }
        adds.clear();
    }
}

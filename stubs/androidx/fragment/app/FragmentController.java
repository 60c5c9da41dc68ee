/** Stand-in for AndroidX FragmentController: holds the activity's fragment host. */
package androidx.fragment.app;

public class FragmentController {
    public final FragmentHostCallback mHost;

    public FragmentController(FragmentHostCallback host) {
        this.mHost = host;
    }
}

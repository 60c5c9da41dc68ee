/** Stand-in for AndroidX FragmentController (R8 field name kept): holds the activity's fragment host `s`. */
package androidx.fragment.app;

public class FragmentController {
    public final u_2 s;

    public FragmentController(u_2 host) {
        this.s = host;
    }
}

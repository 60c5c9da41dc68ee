/** Stand-in for Kotlin's NoWhenBranchMatchedException (R8 name kept), used only by TypedWrapper. */
package androidx.fragment.app;

public class q_2 extends RuntimeException {
    public q_2(String message) {
        super(message);
    }
}

/** Stand-in for an R8-merged runnable (R8 name kept: kind + target), used only by ActionRunnable's Measurement retry: holds them; the library's case is not reproduced. */
package androidx.activity;

public class e_2 implements Runnable {
    public final int kind;
    public final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}

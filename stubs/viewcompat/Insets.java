/** Stand-in for AndroidX core's WindowInsetsCompat.Impl (used only by TypedWrapper). */
package viewcompat;

public class Insets {
    public final boolean consumed;

    public Insets(boolean consumed) {
        this.consumed = consumed;
    }

    public boolean isConsumed() {
        return consumed;
    }
}

/** Stand-in for AndroidX core's WindowInsetsCompat (used only by TypedWrapper): holds its insets. */
package viewcompat;

public class WindowInsetsCompat {
    public final Insets impl;
    public final int topInset;

    public WindowInsetsCompat(Insets impl, int topInset) {
        this.impl = impl;
        this.topInset = topInset;
    }

    /**
     * Returns the fixed value given to the constructor, unlike AndroidX, where insets are read
     * from the wrapped platform WindowInsets.
     */
    public int getTopInset() {
        return topInset;
    }
}

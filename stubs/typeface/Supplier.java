/** Stand-in for AndroidX core's TypefaceCompatBaseImpl.StyleExtractor (used only by TypedWrapper). */
package typeface;

public interface Supplier {
    int getOffset(Object entry);

    boolean isFixed(Object entry);
}

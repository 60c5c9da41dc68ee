/** Stand-in for AndroidX core's TypefaceCompatBaseImpl, only for its StyleExtractor interface (implemented only by TypedWrapper). */
package androidx.core.graphics;

public class TypefaceCompatBaseImpl {
    public interface StyleExtractor {
        int getWeight(Object entry);

        boolean isItalic(Object entry);
    }
}

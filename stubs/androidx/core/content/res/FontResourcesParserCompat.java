/** Stand-in for AndroidX core's FontResourcesParserCompat, only for its font file entry (weight and italic, as fields), used only by TypedWrapper. */
package androidx.core.content.res;

public class FontResourcesParserCompat {
    /**
     * Public fields, whereas AndroidX's entry is built with its values and read through
     * getWeight() and isItalic().
     */
    public static class FontFileResourceEntry {
        public int weight;
        public boolean italic;
    }
}

/** Stand-in for AndroidX core's font file entry (weight and italic), used only by TypedWrapper. */
package font;

public class StyleEntry {
    public int offset;
    public boolean fixed;
}

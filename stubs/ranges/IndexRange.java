/** Stand-in for Kotlin's kotlin.ranges.IntRange: the closed range first..last of ArrayUtils.indicesOf. */
package ranges;

public final class IndexRange {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}

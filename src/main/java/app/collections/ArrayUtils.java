/*
 * Array slice copying through System.arraycopy and the inclusive index range of an object array.
 */
package app.collections;

import ranges.IndexRange;
import util.NullChecks;

public abstract class ArrayUtils {
    /**
     * Copies endIndex minus startIndex elements from startIndex on; for example, 2 and 5 copy
     * source[2..4] into destination starting at destinationOffset.
     */
    public static final void copyBytesRange(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        NullChecks.checkNotNullParameter("<this>", source);
        NullChecks.checkNotNullParameter("destination", destination);
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static final void copyObjectsRange(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        NullChecks.checkNotNullParameter("<this>", source);
        NullChecks.checkNotNullParameter("destination", destination);
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Ends at length minus one, so an empty array gives IndexRange(0, -1).
     */
    public static final IndexRange indicesOf(Object[] array) {
        return new IndexRange(0, array.length - 1);
    }
}

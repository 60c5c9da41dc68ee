/** Stand-in for Kotlin's kotlin.sequences.Sequence, used only by CollectionUtils and TransformedSequence. */
package app.collections;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}

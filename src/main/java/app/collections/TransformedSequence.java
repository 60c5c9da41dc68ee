/*
 * Pairs a source Sequence with a Function1 transform.
 */
package app.collections;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class TransformedSequence implements Sequence {
    public final Sequence source;
    public final Function1 transform;

    public TransformedSequence(Sequence source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new TransformedIterator from this object, which carries both the
        // source and the transform.
        return new TransformedIterator(this);
    }
}

/** Stand-in for Kotlin's TransformingSequence iterator, used only by TransformedSequence: each element of the source, transformed. */
package app.collections;

import java.util.Iterator;

public final class TransformedIterator implements Iterator {
    private final TransformedSequence sequence;
    private final Iterator source;

    public TransformedIterator(TransformedSequence sequence) {
        this.sequence = sequence;
        this.source = sequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return sequence.transform.invoke(source.next());
    }
}

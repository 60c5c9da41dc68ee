package app.collections;

import app.functions.Transform;

import java.util.Iterator;

import app.core.Transformer;

import app.measurement2.TransformedIterator;

import app.flow.FlowSequence;

public final class TransformedSequence implements Sequence {
    public final Sequence source;
    public final Transform transform;

    public TransformedSequence(FlowSequence flowSequence, Transformer transformer) {
        this.source = flowSequence;
        this.transform = transformer;
    }

    /**
     * Each call starts a fresh TransformedIterator over this sequence, and nothing is cached here.
     */
    @Override
    public final Iterator iterator() {
        return new TransformedIterator(this);
    }
}

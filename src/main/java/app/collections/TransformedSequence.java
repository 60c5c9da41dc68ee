package app.collections;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

import app.core.Transformer;

import app.measurement2.TransformedIterator;

import app.flow.FlowSequence;

public final class TransformedSequence implements Sequence {
    public final Sequence source;
    public final Function1 transform;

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

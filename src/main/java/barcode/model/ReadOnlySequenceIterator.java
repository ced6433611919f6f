/*
 * Yields successive suffix views of a SegmentList rather than single segments, counting down from
 * the size taken at construction; remove() always throws UnsupportedOperationException.
 */
package barcode.model;

import java.util.Iterator;

import app.util.collect.UpdateNode;

/**
 * A simple read-only iterator over segment sequence elements.
 */
public final class ReadOnlySequenceIterator implements Iterator, UpdateNode {
    public int remaining;
    public final SegmentList sequence;

    public ReadOnlySequenceIterator(SegmentList sequence) {
        this.sequence = sequence;
        this.remaining = sequence.size();
    }

    @Override
    public final boolean hasNext() {
        return this.remaining > 0;
    }

    @Override
    public final Object next() {
        SegmentList seq = this.sequence;
        // The start index is size() minus remaining, taken before the decrement, so a list of size
        // 3 yields subList(0), subList(1) and subList(2).
        return seq.subList(seq.size() - this.remaining--);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

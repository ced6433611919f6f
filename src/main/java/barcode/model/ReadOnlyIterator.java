/*
 * Iterates the names array of a ValueArray front to back, read-only: the constructor copies count
 * into remaining, next() turns that countdown into a forward index, and remove() always throws
 * UnsupportedOperationException.
 */
package barcode.model;

import java.util.Iterator;

import app.util.collect.UpdateNode;
import serial.BaseValueArray;
import serial.ValueArray;

/**
 * A simple read-only iterator over array elements.
 */
public final class ReadOnlyIterator implements Iterator, UpdateNode {
    public int remaining;
    public final ValueArray source;

    public ReadOnlyIterator(ValueArray source) {
        this.source = source;
        this.remaining = source.count;
    }

    @Override
    public final boolean hasNext() {
        return this.remaining > 0;
    }

    @Override
    public final Object next() {
        BaseValueArray adapter = this.source;
        // The index is count minus remaining, taken before the decrement: with count 3, successive
        // calls read indexes 0, 1 and 2 and leave remaining at 0.
        int index = adapter.count - this.remaining--;

        return adapter.names[index];
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

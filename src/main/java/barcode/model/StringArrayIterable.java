/*
 * Adapts a ValueArray to Iterable<String>; each iterator() call builds a new ReadOnlyIterator over
 * its names, so every loop starts again from the first element.
 */
package barcode.model;

import java.util.Iterator;

import app.util.collect.UpdateNode;
import serial.ValueArray;

/**
 * Implements iterables by wrapping base value arrays.
 */
public final class StringArrayIterable implements Iterable<String>, UpdateNode {
    public final ValueArray source;

    public StringArrayIterable(ValueArray source) {
        this.source = source;
    }


    @Override
    public final Iterator<String> iterator() {
        return new ReadOnlyIterator(this.source);
    }
}

/*
 * Generic interface whose implementors return a SegmentList from getSource; no member uses the
 * type parameter T.
 */
package app.provider;

import barcode.model.SegmentList;

public interface ComponentProvider<T> {
    SegmentList getSource();
}

package barcode.model;

/**
 * An indexed view over segments.
 */
public interface SegmentList {
    /**
     * {@returns a size of the segment sequence.}
     */
    int size();

    /**
     * {@returns the mode of this segment list}
     */
    Mode getMode();

    /**
     * {@returns a string assigned to the segment with the given index}
     *
     * @param index The segment index.
     */
    String getSegment(int index);

    /**
     * {@returns the segment list at the given index}
     *
     * @param fromIndex The segment index.
     */
    SegmentList subList(int fromIndex);

    /**
     * {@returns the text of this segment list}
     */
    String getText();
}

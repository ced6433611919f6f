package barcode.model;

/**
 * Mode with three singleton variants.
 */
public abstract class EncodingMode extends Mode {
    /**
     * The subclasses declare only INSTANCE. Constructors are not private, so instanceof also
     * covers other instances.
     */
    public static final class ByteMode extends EncodingMode {
        /**
         * Contains a singleton instance.
         */
        public static final ByteMode INSTANCE = new ByteMode();
    }

    public static final class NumericMode extends EncodingMode {
        /**
         * Contains a singleton instance.
         */
        public static final NumericMode INSTANCE = new NumericMode();
    }

    public static final class TextMode extends EncodingMode {
        /**
         * Contains a singleton instance.
         */
        public static final TextMode INSTANCE = new TextMode();
    }
}

package barcode.model;

/**
 * Mode with nine singleton variants.
 */
public abstract class LatchMode extends Mode {

    /**
     * Every variant holds only its INSTANCE field. Variants differ just by class, since no field
     * or method tells them apart.
     */
    public static final class AsciiLatch extends LatchMode {
        /**
         * Contains a singleton mode instance.
         */
        public static final AsciiLatch INSTANCE = new AsciiLatch();
    }

    /**
     * The constructors are implicit and public. Identity checks against INSTANCE hold only if no
     * code calls new; instanceof works for any instance.
     */
    public static final class MixedLatch extends LatchMode {
        /**
         * Contains a singleton mode instance.
         */
        public static final MixedLatch INSTANCE = new MixedLatch();
    }

    public static final class PunctLatch extends LatchMode {
        /**
         * Contains a singleton mode instance.
         */
        public static final PunctLatch INSTANCE = new PunctLatch();
    }

    public static final class BinaryLatch extends LatchMode {
        /**
         * Contains a singleton mode instance.
         */
        public static final BinaryLatch INSTANCE = new BinaryLatch();
    }

    public static final class DigitLatch extends LatchMode {
        /**
         * Contains a singleton mode instance.
         */
        public static final DigitLatch INSTANCE = new DigitLatch();
    }

    public static final class AlphaLatch extends LatchMode {
        /**
         * Contains a singleton mode instance.
         */
        public static final AlphaLatch INSTANCE = new AlphaLatch();
    }

    public static final class UpperLatch extends LatchMode {
        /**
         * Contains a singleton mode instance.
         */
        public static final UpperLatch INSTANCE = new UpperLatch();
    }

    public static final class LowerLatch extends LatchMode {
        /**
         * Contains a singleton mode instance.
         */
        public static final LowerLatch INSTANCE = new LowerLatch();
    }

    /**
     * The nine singletons carry no state, so sharing one INSTANCE across threads adds no fields of
     * its own to guard.
     */
    public static final class EciLatch extends LatchMode {
        /**
         * Contains a singleton mode instance.
         */
        public static final EciLatch INSTANCE = new EciLatch();
    }
}

package text.codec2;

/**
 * Unchecked exception with a message and an optional cause.
 */
public final class TextDecodeException extends RuntimeException {
    public TextDecodeException(String m) { super(m); }
    public TextDecodeException(String m, Throwable c) { super(m, c); }
}

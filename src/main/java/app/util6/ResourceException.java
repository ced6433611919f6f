package app.util6;

/**
 * Unchecked exception carrying a message.
 */
public final class ResourceException extends RuntimeException {

    /**
     * Creates a new exception with the given message.
     *
     * @param message     the detail message
     */
    public ResourceException(String message) {
        // Unchecked, so callers need not declare it; the message is returned by getMessage.
        super(message);
    }
}

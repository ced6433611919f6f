package net.jalvovia;

/**
 * IllegalStateException that carries both a message and the underlying cause.
 */
public final class IllegalStateWithCause extends IllegalStateException {
	public IllegalStateWithCause(final String message, final Throwable cause) {
		super(message, cause);
	}
}

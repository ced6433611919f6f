package net.jalvovia;

/**
 * Checked exception, so callers must catch it or declare it.
 */
public final class ProtocolException extends Exception {
	public ProtocolException(final String message) {
		super(message);
	}
}

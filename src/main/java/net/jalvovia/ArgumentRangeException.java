package net.jalvovia;

/**
 * Extends IllegalArgumentException, so existing handlers for that type still apply.
 */
public final class ArgumentRangeException extends IllegalArgumentException {
	public ArgumentRangeException(final String message) {
		super(message);
	}
}

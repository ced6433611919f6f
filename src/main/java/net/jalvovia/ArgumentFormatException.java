package net.jalvovia;

/**
 * Subtype of IllegalArgumentException, so catch blocks for that type also catch it.
 */
public final class ArgumentFormatException extends IllegalArgumentException {
	public ArgumentFormatException(final String message) {
		super(message);
	}
}

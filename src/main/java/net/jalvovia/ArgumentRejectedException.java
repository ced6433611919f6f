package net.jalvovia;

/**
 * An IllegalArgumentException subtype; catching IllegalArgumentException also catches this one.
 */
public final class ArgumentRejectedException extends IllegalArgumentException {
	public ArgumentRejectedException(final String message) {
		super(message);
	}
}

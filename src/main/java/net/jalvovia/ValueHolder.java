package net.jalvovia;

public interface ValueHolder {
	/**
	 * Implementations return the single HttpValue they hold.
	 */
	HttpValue value();
}

package net.jalvovia;

/**
 * A collection of header [name -> values].
 */
public interface HeaderSet extends values.StringValues {
	/**
	 * Companion kept as an interface constant, reachable as HeaderSet.COMPANION.
	 */
	HeaderSet.Companion COMPANION = HeaderSet.Companion.INSTANCE;

	final class Companion {
		public static final HeaderSet.Companion INSTANCE = new HeaderSet.Companion();
	}
}

package net.jalvovia;

/**
 * A collection of [name -> values] parameters.
 */
public interface ParameterSet extends values.StringValues {
	/**
	 * Companion kept as an interface constant, reachable as ParameterSet.COMPANION.
	 */
	ParameterSet.Companion COMPANION = ParameterSet.Companion.INSTANCE;

	final class Companion {
		public static final ParameterSet.Companion INSTANCE = new ParameterSet.Companion();
	}
}

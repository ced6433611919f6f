package net.jalvovia;

import java.util.Map;

/**
 * [Parameters] implementation from a map of parameters where each value is a list of strings.
 */
public final class MapParameters extends values.StringMap implements ParameterSet {
	public MapParameters(final Map origin) {
		super(origin);
	}

	@Override
	public String toString() {
		// The prefix marks parameter dumps apart from header dumps, which use "Headers ".
		return "Parameters " + this.entries();
	}
}

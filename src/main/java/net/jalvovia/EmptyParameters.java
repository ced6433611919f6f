package net.jalvovia;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

/**
 * Empty immutable [Parameters].
 */
public final class EmptyParameters implements ParameterSet {
	/**
	 * Shared singleton; the class holds no state, so one instance serves every caller.
	 */
	public static final EmptyParameters INSTANCE = new EmptyParameters();

	@Override
	public boolean equals(final Object other) {
		// Equal to any ParameterSet that reports empty, not only to this instance.
		return other instanceof ParameterSet && ((ParameterSet)other).isEmpty();
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public String toString() {
		return "Parameters " + collect.EmptySet.INSTANCE;
	}

	@Override
	public Set<Map.Entry<String, List<String>>> entries() {
		return collect.EmptySet.INSTANCE;
	}

	@Override
	public void forEach(final functions.Function2<? super String, ? super List<String>, Unit> body) {
		// Uses the shared default, which finds no entries to visit here.
		values.StringValues.DefaultImpls.forEach(this, body);
	}

	@Override
	public boolean isImmutable() {
		return true;
	}
}

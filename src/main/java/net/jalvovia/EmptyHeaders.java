package net.jalvovia;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

/**
 * Empty immutable [Headers].
 */
public final class EmptyHeaders implements HeaderSet {
	/**
	 * Shared singleton; it holds no state.
	 */
	public static final EmptyHeaders INSTANCE = new EmptyHeaders();

	@Override
	public String toString() {
		return "Headers " + collect.EmptySet.INSTANCE;
	}

	@Override
	public Set<Map.Entry<String, List<String>>> entries() {
		return collect.EmptySet.INSTANCE;
	}

	@Override
	public void forEach(final functions.Function2<? super String, ? super List<String>, Unit> body) {
		// Visits each entry; the set is always empty.
		for (final Map.Entry<String, List<String>> entry : entries()) {
			body.invoke(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public String get(final String name) {
		// No header is ever present, so every lookup yields null.
		return null;
	}

	@Override
	public boolean isImmutable() {
		return true;
	}
}

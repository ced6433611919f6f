package net.jalvovia;

import java.util.ArrayList;

/**
 * Each invocation yields a fresh empty ArrayList; no instance is reused.
 */
public final class ArrayListSupplier implements functions.Function0 {
	@Override
	public final Object invoke() {
		return new ArrayList<>();
	}
}

package net.jalvovia;

import java.util.ArrayList;

/**
 * Every call returns a new, empty ArrayList, so callers never share one.
 */
public final class ArrayListFactory implements functions.Function0 {
	@Override
	public final Object invoke() {
		return new ArrayList<>();
	}
}

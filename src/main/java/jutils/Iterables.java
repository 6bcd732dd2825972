package jutils;

import java.util.Comparator;

/**
 * Helpers for iterables.
 */
public final class Iterables {

	private Iterables() {
	}

	/** The greatest element by the order (the first of equal ones); null when there is none. */
	public static <T> T best(Iterable<? extends T> items, Comparator<? super T> order) {
		T best = null;
		for (T item : items) {
			if (best == null || order.compare(item, best) > 0) {
				best = item;
			}
		}
		return best;
	}
}

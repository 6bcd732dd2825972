/*
 * Returns an Iterable's first element, or the given default when the Iterable is null or yields
 * nothing.
 */
package jutils;

import java.util.Iterator;

public final class IterableUtils {

	private IterableUtils() {
	}

	/** The first item; null when there is none. */
	public static <T> T first(Iterable<T> items) {
		return first(items, null);
	}

	public static <T> T first(Iterable<T> items, T defaultValue) {
		if (items == null) {
			return defaultValue;
		}
		Iterator<T> it = items.iterator();
		// Takes at most one element from a fresh iterator.
		return it.hasNext() ? it.next() : defaultValue;
	}
}

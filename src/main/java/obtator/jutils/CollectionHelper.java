/*
 * Emptiness checks on collections that count null as empty, so isNotEmpty(null) is false.
 */
package obtator.jutils;

import java.util.Collection;

public final class CollectionHelper {

	private CollectionHelper() {
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isNotEmpty(Collection<?> c) {
		return !isEmpty(c);
	}
}

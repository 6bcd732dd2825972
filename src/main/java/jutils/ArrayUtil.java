package jutils;

/**
 * Helpers of arrays.
 */
public final class ArrayUtil {

	private ArrayUtil() {
	}

	/** The first element, or null for an empty array or none. */
	public static <T> T first(T[] array) {
		return array == null || array.length == 0 ? null : array[0];
	}
}

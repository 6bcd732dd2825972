package jutils;

/**
 * Helpers for objects.
 */
public final class ObjectUtils {

	private ObjectUtils() {
	}

	/** Whether the two values of the type are equal, or both null. */
	public static <T> boolean equalsOf(Class<T> type, T a, T b) {
		return a == b || (a != null && type.isInstance(b) && a.equals(b));
	}
}

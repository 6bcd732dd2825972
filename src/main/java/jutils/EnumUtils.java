package jutils;

/**
 * Helpers for enums.
 */
public final class EnumUtils {

	private EnumUtils() {
	}

	/** Whether both are the same constant of the type, or both null. */
	public static <E extends Enum<E>> boolean same(Class<E> type, E a, E b) {
		return a == b && (a == null || type.isInstance(a));
	}
}

package jutils;

/**
 * Helpers for equals methods.
 */
public final class EqualityHelper {

	private EqualityHelper() {
	}

	/**
	 * The answer when it needs no field: TRUE for the same object, FALSE for null or another class;
	 * null when the fields must be compared.
	 */
	public static Boolean checkTrivial(Object self, Object other) {
		if (self == other) {
			return Boolean.TRUE;
		}
		if (other == null || self.getClass() != other.getClass()) {
			return Boolean.FALSE;
		}
		return null;
	}

	/** Whether the values, given in pairs (a1, b1, a2, b2, ...), are equal pair by pair. */
	public static boolean allEqual(Object... pairs) {
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			if (!ChartUtils.areEqual(pairs[i], pairs[i + 1])) {
				return false;
			}
		}
		return true;
	}
}

package jutils;

/**
 * Comparison steps shared by compareTo methods.
 */
public final class Comparisons {

	private Comparisons() {
	}

	/**
	 * Orders by presence only: null comes before any value, two nulls or two values compare equal,
	 * so the caller goes on to compare the values themselves.
	 */
	public static int compare(Object a, Object b) {
		if (a == b) {
			return 0;
		}
		if (a == null) {
			return -1;
		}
		if (b == null) {
			return 1;
		}
		return 0;
	}
}

package jutils;

/**
 * Joins strings without separators.
 */
public final class StringConcat {

	private StringConcat() {
	}

	/** The parts one after another; a null part adds nothing. */
	public static String concat(String[] parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (part != null) {
				sb.append(part);
			}
		}
		return sb.toString();
	}
}

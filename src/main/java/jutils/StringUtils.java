package jutils;

public final class StringUtils {

	private StringUtils() {
	}

	/** The parts one after the other; null parts are left out. */
	public static String concat(String[] parts) {
		StringBuilder sb = new StringBuilder();
		for (String p : parts) {
			if (p != null) {
				sb.append(p);
			}
		}
		return sb.toString();
	}

	public static String join(String... parts) {
		return concat(parts);
	}
}

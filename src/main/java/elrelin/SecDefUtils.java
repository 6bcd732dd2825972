package elrelin;

/**
 * Helpers for security definitions.
 */
public final class SecDefUtils {

	private SecDefUtils() {
	}

	/** A symbol that is null or holds only blanks names no security. */
	public static boolean isBlank(String symbol) {
		return symbol == null || symbol.trim().length() == 0;
	}
}

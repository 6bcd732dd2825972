package jcomb;

/**
 * Whether a leg of a combination opens or closes a position: the choices offered for a leg, and
 * the code of each.
 */
public final class OpenClose {
	public static final String OPEN = "Open";
	public static final String CLOSE = "Close";
	/** Left to the clearing: the leg opens or closes as the position is. */
	public static final String SAME = "Same";

	public static final String[] CHOICES = { SAME, OPEN, CLOSE };

	private OpenClose() {
	}
}

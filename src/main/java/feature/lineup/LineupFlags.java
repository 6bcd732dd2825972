package feature.lineup;

/**
 * State shared by the lineup classes.
 */
final class LineupFlags {

	/** Set only in a debugging run, where the lineup skips its permission and settings checks. */
	static boolean bypass;

	private LineupFlags() {
	}
}

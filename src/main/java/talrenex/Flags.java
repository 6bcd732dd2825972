package talrenex;

/**
 * The guard that the trade code reads before its steps; while off is false every step runs.
 */
final class Flags {

	static boolean off;

	private Flags() {
	}
}

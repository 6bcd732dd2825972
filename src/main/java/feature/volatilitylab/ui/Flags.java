package feature.volatilitylab.ui;

/**
 * Switches of the lab's panels.
 */
final class Flags {

	/** Nonzero only in a debugging run, where the panels take their alternative paths. */
	static int mode;

	private Flags() {
	}
}

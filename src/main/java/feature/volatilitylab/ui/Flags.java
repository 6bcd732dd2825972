package feature.volatilitylab.ui;

/**
 * Switches of the lab's panels.
 */
final class Flags {

	/** Nonzero only in a debugging run, where the panels take their alternative paths. */
	static int mode;

	/** Shows the picker's selection again. */
	static void refresh(ItemSelectionPanel<?, ?> picker) {
		picker.reload();
	}

	private Flags() {
	}
}

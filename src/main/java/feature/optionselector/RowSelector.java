package feature.optionselector;

/**
 * The index of one row tab of the selector, with the controller that selects it.
 */
class RowSelector {
	final OptionSelectorController controller;
	private final int index;

	RowSelector(OptionSelectorController controller, int index) {
		this.controller = controller;
		this.index = index;
	}

	int getIndex() {
		return index;
	}
}

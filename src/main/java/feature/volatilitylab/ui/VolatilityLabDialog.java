package feature.volatilitylab.ui;

/**
 * The lab's selection dialog as a refresh task sees it: the picker whose editor it brings back to
 * the picker's model.
 */
class VolatilityLabDialog {
	final ItemSelectionPanel<?, ?> picker;

	VolatilityLabDialog(ItemSelectionPanel<?, ?> picker) {
		this.picker = picker;
	}
}

package feature.optionchain.ui;

/**
 * The handle of an option chain panel.
 */
class PanelChainHandle implements OptionChainHandle {

	final OptionChainPanel owner;

	PanelChainHandle(OptionChainPanel owner) {
		this.owner = owner;
	}
}

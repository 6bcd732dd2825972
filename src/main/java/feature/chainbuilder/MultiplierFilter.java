package feature.chainbuilder;

import trader.option.gui.ChainSelector;

/**
 * The frame of the Multiplier selector in the filter panel.
 */
class MultiplierFilter extends ChainSelector {

	private static final long serialVersionUID = 1L;

	private final OptionChainFilterPanel owner;

	private final Object context;

	MultiplierFilter(OptionChainFilterPanel owner, ChainSelector selector, Object context) {
		super(selector);
		this.owner = owner;
		this.context = context;
	}
}

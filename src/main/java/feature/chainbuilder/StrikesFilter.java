package feature.chainbuilder;

import trader.option.gui.ChainSelector;

/**
 * The frame of the Strikes selector in the filter panel.
 */
class StrikesFilter extends ChainSelector {

	private static final long serialVersionUID = 1L;

	private final OptionChainFilterPanel owner;

	private final Object context;

	StrikesFilter(OptionChainFilterPanel owner, ChainSelector selector, Object context) {
		super(selector);
		this.owner = owner;
		this.context = context;
	}
}

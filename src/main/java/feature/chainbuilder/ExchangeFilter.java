package feature.chainbuilder;

import trader.option.gui.ChainSelector;

/**
 * The frame of the Exchange selector in the filter panel.
 */
class ExchangeFilter extends ChainSelector {

	private static final long serialVersionUID = 1L;

	private final OptionChainFilterPanel owner;

	private final Object context;

	ExchangeFilter(OptionChainFilterPanel owner, ChainSelector selector, Object context) {
		super(selector);
		this.owner = owner;
		this.context = context;
	}
}

package feature.chainbuilder;

import trader.option.gui.ChainSelector;

/**
 * The frame of the TradingClass selector in the filter panel.
 */
class TradingClassFilter extends ChainSelector {

	private static final long serialVersionUID = 1L;

	private final OptionChainFilterPanel owner;

	private final Object context;

	TradingClassFilter(OptionChainFilterPanel owner, ChainSelector selector, Object context) {
		super(selector);
		this.owner = owner;
		this.context = context;
	}
}

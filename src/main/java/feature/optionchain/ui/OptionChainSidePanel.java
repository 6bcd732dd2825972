package feature.optionchain.ui;

import feature.activitymonitor.ui.TradingSidePanel;

import trader.common.tag.ChainTag;

/**
 * The side panel of an option chain: it reloads the chain and switches its prices between
 * prices and implied volatilities.
 */
class OptionChainSidePanel extends TradingSidePanel {

	private static final long serialVersionUID = 1L;

	static final String REFRESH = "refresh";

	static final String VOLATILITY = "volatility";

	final OptionChainPanel owner;

	OptionChainSidePanel(OptionChainPanel owner, ChainTag title) {
		super(title);
		this.owner = owner;
		addAction(new ChainTag("Refresh"), REFRESH);
		addAction(new ChainTag("Implied_volatility"), VOLATILITY);
	}
}

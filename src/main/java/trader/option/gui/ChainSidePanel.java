package trader.option.gui;

import feature.activitymonitor.ui.TradingSidePanel;

import trader.common.tag.ChainTag;

/**
 * The side panel of an option chain view, with the actions of the chain.
 */
public abstract class ChainSidePanel extends TradingSidePanel {
	private static final long serialVersionUID = 1L;

	protected ChainSidePanel(ChainTag title) {
		super(title);
	}
}

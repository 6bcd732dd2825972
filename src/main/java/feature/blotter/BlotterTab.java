package feature.blotter;

import talrenex.TradesPanel;

import trader.tab.Tab;

/**
 * The executions tab of the trade window's blotter.
 */
public class BlotterTab implements Tab {

	private final TradesPanel blotter;

	public BlotterTab(TradesPanel blotter) {
		this.blotter = blotter;
	}

	public TradesPanel getBlotter() {
		return blotter;
	}
}

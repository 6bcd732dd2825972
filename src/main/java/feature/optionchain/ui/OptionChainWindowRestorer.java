/*
 * Reopens a saved option chain window by opening a tab titled "Option Chain" through the trader
 * factory's window manager when the saved configuration asks for it.
 */
package feature.optionchain.ui;

import jclient.TabSetting;

import belvalio.WindowConfiguration;

import jutils.ChartUtils;

import trader.common.SlotKey;
import trader.common.factory.TraderFactory;
import trader.common.factory.WindowRestorer;

class OptionChainWindowRestorer implements WindowRestorer {

	final OptionChainTabManager owner;
	
	OptionChainWindowRestorer(OptionChainTabManager owner) {
		this.owner=owner;
	}
	
	@Override public void restore(final WindowConfiguration pWinState, final SlotKey tabName) {
		// With bypassFlag nonzero, neither branch runs, so nothing is opened or logged; otherwise
		// a configuration that should not be restored is only logged.
		if (OptionChainPanel.bypassFlag==0 && pWinState.shouldRestore()) {
			TabSetting tabSetting=new TabSetting(TraderFactory.getInstance(), tabName, "Option Chain");
			TraderFactory.getInstance().getWindowManager().openTab(tabSetting, pWinState);
		} else if (OptionChainPanel.bypassFlag==0) {
			ChartUtils.info("Not restoring Option Chain");
		}
	}

}

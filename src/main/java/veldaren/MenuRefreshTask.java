package veldaren;

import javax.swing.JMenu;

import trader.common.QuoteListener;

final class MenuRefreshTask implements QuoteListener {

	final JMenu menu;
	
MenuRefreshTask(JMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onQuoteChanged() {
		// Each quote refresh reapplies the menu's own current state to it.
		MenuUtils.applyState(menu, MenuUtils.getState(menu));
	}
}

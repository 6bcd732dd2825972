/*
 * On each quote change, reads the menu's state through MenuUtils and applies it back to the same
 * menu.
 */
package veldaren;

import javax.swing.JMenu;

import trader.common.QuoteListener;

final class MenuRefreshListener implements QuoteListener {

	final JMenu menu;
	
MenuRefreshListener(JMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onQuoteChanged() {
		MenuUtils.applyState(menu, MenuUtils.getState(menu));
	}
}

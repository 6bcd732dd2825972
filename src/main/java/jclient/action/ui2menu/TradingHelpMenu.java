package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The Help menu of the trading main window.
 */
public class TradingHelpMenu extends UiAction {

	public TradingHelpMenu() {
		super("Help");
		add(MainWindowItems.VERSIONS);
	}
}

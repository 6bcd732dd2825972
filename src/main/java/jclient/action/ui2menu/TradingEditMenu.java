package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The Edit menu of the trading main window.
 */
public class TradingEditMenu extends UiAction {

	public TradingEditMenu() {
		super("Edit");
	}
}

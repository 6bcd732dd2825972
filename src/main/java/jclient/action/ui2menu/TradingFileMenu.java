package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The File menu of the trading main window.
 */
public class TradingFileMenu extends UiAction {

	public TradingFileMenu() {
		super("File");
	}
}

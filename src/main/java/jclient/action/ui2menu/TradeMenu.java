package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The Trade menu.
 */
public class TradeMenu extends UiAction {

	public TradeMenu() {
		super("Trade");
	}
}

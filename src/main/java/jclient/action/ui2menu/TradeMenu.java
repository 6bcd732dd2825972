package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.action.UiAction;

import trader.action.MenuAction;
import trader.common.tag.ChainTags;
import trader.permticket.PersistentOrderTicketManager;

/**
 * The Trade menu: the order entries (see {@link TradingFileMenu} for how an item is added).
 */
public class TradeMenu extends UiAction {

	public TradeMenu() {
		super("Trade");
		add(new MenuAction(ChainTags.PERSISTENT_ORDER_TICKET) { public void onAction(ActionEvent e) { PersistentOrderTicketManager.getInstance().openDefault(); } });
	}
}

/*
 * Builds the Trade menu once, in its constructor, as one flat list of order-entry items with no
 * separators. Most items are anonymous MenuActions that call the open method of a window, manager
 * or dialog. The basket item is a ready OpenBasketAction. The titles come either from ChainTags or
 * from literal text.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.spreadbuilder.ui.SpreadBuilderTab;

import jclient.AppContext;
import jclient.action.UiAction;

import trader.action.MenuAction;
import trader.common.tag.ChainTags;
import trader.order.ScaleOrderDialog;
import trader.permticket.PersistentOrderTicketManager;
import veldaren.OpenBasketAction;

/**
 * The Trade menu: the order entries (see {@link TradingFileMenu} for how an item is added).
 */
public class TradeMenu extends UiAction {

	public TradeMenu() {
		super("Trade");
		// Opens the default ticket of the persistent order ticket manager, not a ticket for a
		// selected contract.
		add(new MenuAction(ChainTags.PERSISTENT_ORDER_TICKET) { public void onAction(ActionEvent e) { PersistentOrderTicketManager.getInstance().openDefault(); } });
		add(new MenuAction("Scale Order Summary") { public void onAction(ActionEvent e) { ScaleOrderDialog.openLatest(); } });
		add(new MenuAction(ChainTags.CROSS_ORDER) { public void onAction(ActionEvent e) { feature.crossentry.CrossEntryContent.open(); } });
		add(new MenuAction(ChainTags.SPREAD_BUILDER_TITLE) { public void onAction(ActionEvent e) { SpreadBuilderTab.open(null, null); } });
		add(new MenuAction("Flatten") { public void onAction(ActionEvent e) { jclient.selectmenu.ActionOwner.openFlatten(); } });
		// Closes the chosen combo positions, with the main frame as the owner of whatever it
		// shows.
		add(new MenuAction("Close combo position") { public void onAction(ActionEvent e) { AppContext.getInstance().getComboFeature().getComboPositions().closeChosen(AppContext.getMainFrame()); } });
		// A ready action is added as it is; the null is passed straight to its constructor.
		add(new OpenBasketAction(ChainTags.BASKET, null));
		add(new MenuAction("Price entry") { public void onAction(ActionEvent e) { scanner.monitor.PriceEntryLauncher.open(); } });
		// There are three separate rollover items: this option-hedger rollover panel, the futures
		// rollover manager, and the position rollover portfolio window.
		add(new MenuAction(ChainTags.ROLLOVER_TITLE) { public void onAction(ActionEvent e) { feature.optionhedger.rollover.RolloverPanel.open(); } });
		add(new MenuAction("Futures Rollover") { public void onAction(ActionEvent e) { feature.rollover.RolloverManager.open(); } });
		add(new MenuAction(ChainTags.POSITION_ROLLOVER) { public void onAction(ActionEvent e) { feature.combo.roll.RolloverPortfolioWindow.open(); } });
	}
}

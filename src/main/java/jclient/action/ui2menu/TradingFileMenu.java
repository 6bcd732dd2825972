package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The File menu of the trading main window.
 * <p>
 * How a menu gets an item: one line in the constructor of the fitting menu class, where the item
 * goes, naming what the code already has, and the import of what it names:
 * <ul>
 * <li>an action (a {@link pelbetec.HotkeyAction}, {@link trader.action.MenuAction} or any other
 * {@link javax.swing.Action}): {@code add(new ShowOptionChainAction());} &mdash; the action's name is
 * the item's text; a hotkey action that is hidden gets no item;</li>
 * <li>a window factory, manager or dialog that has no action: an action that calls it,
 * {@code add(new MenuAction(ChainTags.PERSISTENT_ORDER_TICKET) { public void onAction(ActionEvent e) { PersistentOrderTicketManager.getInstance().openDefault(); } });}</li>
 * <li>{@code addSeparator();} between groups.</li>
 * </ul>
 * Only what is in the build gets a line: a menu class that names a class out of the build drops
 * the whole menu bar out with it.
 */
public class TradingFileMenu extends UiAction {

	public TradingFileMenu() {
		super("File");
		add(MainWindowItems.RESTORE_LAYOUT);
		add(MainWindowItems.RELOAD_SETTINGS);
		addSeparator();
		add(MainWindowItems.EXIT);
	}
}

package jclient.action.ui2menu;

import jclient.AppContext;
import jclient.action.UiAction;

/**
 * The Edit menu of the trading main window.
 * <p>
 * Its items act on the page the user works in now, as the page popup of its tab does (see
 * MainWindowItems.currentPage).
 */
public class TradingEditMenu extends UiAction {

	public TradingEditMenu() {
		super("Edit");
		add(MainWindowItems.ADD_ROW);
		add(MainWindowItems.INSERT_ROW);
		add(MainWindowItems.DELETE_ROW);
		if (AppContext.getInstance().getFeatureSettings().isOptionEnabled()) add(MainWindowItems.EXTENDED);
		add(MainWindowItems.CLEAR);
		if (AppContext.getInstance().getPermissions().allowsTradingAction()) add(MainWindowItems.CREATE_ORDER);
		add(MainWindowItems.EDIT);
		addSeparator();
		add(MainWindowItems.CUT);
		add(MainWindowItems.COPY);
		add(MainWindowItems.PASTE);
		add(MainWindowItems.PROPERTIES);
	}
}

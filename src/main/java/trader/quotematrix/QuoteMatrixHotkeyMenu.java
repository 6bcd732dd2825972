/*
 * Right-click hotkey menu for the quote matrix: create builds it over a fixed selection provider
 * in the quote matrix page context, with no page hotkey manager, and populate adds the selected
 * table's own two menu entries.
 */
package trader.quotematrix;

import jclient.popup.FixedSelectionProvider;
import jclient.popup.HotkeyPopupMenu;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.Selectable;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * 报价表右键菜单
 */
@SuppressWarnings("serial")
public class QuoteMatrixHotkeyMenu extends HotkeyPopupMenu {

	protected QuoteMatrixHotkeyMenu(SelectionProvider source, HotkeyMgr pageHotkeyMgr, Context pageDefaultContext) {
		super(source, pageHotkeyMgr, pageDefaultContext, false, false, false);
	}
	
	public static QuoteMatrixHotkeyMenu create() {
		FixedSelectionProvider source = new FixedSelectionProvider(
				HotkeyHandler.DEFAULT, Context.QUOTE_MATRIX_PAGE, Selectable.NONE);
		QuoteMatrixHotkeyMenu menu = new QuoteMatrixHotkeyMenu(
				source, null, Context.QUOTE_MATRIX_PAGE);
		return menu;
	}
	
	/** 
	 * 根据右击组件构造菜单
	 */
	@Override
	protected void populate() {
		Selectable ref = getSelectionSource().getSelected();
		// Any other selected item leaves the menu without these entries.
		if(!(ref instanceof QuoteMatrixTable)) {
			return;
		}
		QuoteMatrixTable table = (QuoteMatrixTable)ref;
		this.add(table.fwupdateSelection());
		this.add(table.fwFunction());
	}
}

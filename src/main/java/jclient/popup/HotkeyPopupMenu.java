package jclient.popup;

import java.awt.Component;

import javax.swing.JPopupMenu;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.Selectable;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * A popup menu of the actions that apply to what it is opened on: it is filled (populate) each
 * time it is shown.
 */
public abstract class HotkeyPopupMenu extends JPopupMenu {
	private final SelectionProvider source;
	private final HotkeyMgr hotkeyMgr;
	private final Context defaultContext;

	/** The three flags add the order, the analysis and the chart actions; the subclass adds its own. */
	protected HotkeyPopupMenu(SelectionProvider source, HotkeyMgr hotkeyMgr, Context defaultContext, boolean orders,
			boolean analysis, boolean charts) {
		this.source = source;
		this.hotkeyMgr = hotkeyMgr;
		this.defaultContext = defaultContext;
	}

	/** Adds the menu's items for what it is opened on. */
	protected abstract void populate();

	/** The selection the menu is opened on. */
	public FixedSelectionProvider getSelectionSource() {
		return source instanceof FixedSelectionProvider ? (FixedSelectionProvider) source
				: new FixedSelectionProvider(HotkeyHandler.DEFAULT, defaultContext, Selectable.NONE);
	}

	public HotkeyMgr getHotkeyMgr() {
		return hotkeyMgr;
	}

	/** Fills the menu afresh, then shows it. */
	@Override
	public void show(Component invoker, int x, int y) {
		removeAll();
		populate();
		if (getComponentCount() > 0) {
			super.show(invoker, x, y);
		}
	}
}

package jclient.popup;

import pelbetec.selection.Context;
import pelbetec.selection.Selectable;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * The selection of a popup menu: the one element it was opened on, in the context of its window.
 */
public class FixedSelectionProvider implements SelectionProvider {
	private final HotkeyHandler handler;
	private final Context context;
	private Selectable selected;

	public FixedSelectionProvider(HotkeyHandler handler, Context context, Selectable selected) {
		this.handler = handler;
		this.context = context;
		this.selected = selected;
	}

	public Selectable getSelected() {
		return selected;
	}

	/** The element the menu opens on next. */
	public void setSelected(Selectable selected) {
		this.selected = selected == null ? Selectable.NONE : selected;
	}

	public HotkeyHandler getHandler() {
		return handler;
	}

	public void addSelectionListener(SelectionListener listener) {
		// the selection is fixed: it changes only when the menu is opened again
	}

	public void removeSelectionListener(SelectionListener listener) {
	}

	public SelectionChangeEvent getSelection() {
		return new SelectionChangeEvent(new Object[] { selected }, context, new Object[] { selected });
	}

	public SelectableTable getTable() {
		return selected instanceof SelectableTable ? (SelectableTable) selected : null;
	}

	public Context getSource() {
		return context;
	}
}

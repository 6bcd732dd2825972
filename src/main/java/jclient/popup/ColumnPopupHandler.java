package jclient.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import jcolumn.Column;

import pelbetec.selection.Context;

/**
 * Offers a menu item for the column under a popup click, on the cells or on the header of a
 * table. Subclasses tell which column a click is on; a click on none shows nothing.
 */
public abstract class ColumnPopupHandler extends MouseAdapter {
	private final JTable table;
	private final JMenuItem menuItem;
	private final Context context;
	private Column column;

	protected ColumnPopupHandler(JTable table, JMenuItem menuItem, Context context) {
		this.table = table;
		this.menuItem = menuItem;
		this.context = context;
		table.addMouseListener(this);
		table.getTableHeader().addMouseListener(this);
	}

	protected abstract Column columnAt(MouseEvent e);

	protected abstract Column headerColumnAt(MouseEvent e);

	/** The column of the last popup, or null. */
	public Column getColumn() {
		return column;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		maybeShow(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		maybeShow(e);
	}

	private void maybeShow(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		column = e.getSource() == table ? columnAt(e) : headerColumnAt(e);
		if (column != null) {
			JPopupMenu popup = new JPopupMenu();
			popup.add(menuItem);
			popup.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}

package torlerel;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.TableRow;

import jtable.basic.TableColumn;

/**
 * The menu of a column for one row: each item hands its event to the column, with the row it was
 * added for, and closes the menu.
 */
public class ColumnMenu extends JPopupMenu {

	/** Adds an item whose choice the column does for the row. */
	public JMenuItem addItem(String text, TableColumn column, TableRow row) {
		JMenuItem item = new JMenuItem(text);
		item.setActionCommand(text);
		item.addActionListener(new ActionBinding(this, column, row));
		add(item);
		return item;
	}

	static void handleAction(ColumnMenu owner, TableColumn column, TableRow row, ActionEvent e) {
		owner.setVisible(false);
		column.actionPerformed(row, e);
	}
}

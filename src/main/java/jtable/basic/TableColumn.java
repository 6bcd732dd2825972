package jtable.basic;

import java.awt.event.ActionEvent;

import jclient.TableRow;

/**
 * A column of a table whose menu items act on a row.
 */
public interface TableColumn {

	/** Does the action of the menu item that the event comes from, for the row. */
	void actionPerformed(TableRow row, ActionEvent e);
}

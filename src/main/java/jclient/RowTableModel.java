package jclient;

import jtable.basic.RowHeaderTable;

/**
 * A model whose rows a table shows, each found by the key of its row (a sidecar anchors at it).
 */
public interface RowTableModel {

	/** The table that shows the rows. */
	RowHeaderTable<?> getTable();

	/** The index of the row of the key in the table; -1 when there is no such row. */
	int getRowIndex(Object key);
}

package jtable.active;

import javax.swing.JTable;

/**
 * Told which rows of a table are in view: from rowSpan through firstRow.
 */
public interface VisibleRowsListener {
	void visibleRowsChanged(JTable table, int rowSpan, int firstRow, boolean alternate);
}

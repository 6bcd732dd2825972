/*
 * Repaints the owning table's header on each selection change and then calls the table's
 * _access$000.
 */
package jclient;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener {

	final CustomTable table;

	@Override
	public void valueChanged(ListSelectionEvent e) {
		table.getTableHeader().repaint();
		CustomTable._access$000(table);
	}

	TableSelectionListener(CustomTable table) {
			this.table = table;
	}
}

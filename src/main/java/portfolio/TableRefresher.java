/*
 * Runnable that fires a full data-changed event on its PositionTableModel when run.
 */
package portfolio;

import jclient.PositionTableModel;

class TableRefresher implements Runnable {
	final PositionTableModel model;
	
	TableRefresher(PositionTableModel model) { this.model = model; }
	
	public void run() { model.fireTableDataChanged(); }
}

/*
 * Refreshes the table's overlay and then repaints the table; ColumnBoundsTable runs it through its
 * pacer.
 */
package trader.quotedetails;

class TableRepaintTask implements Runnable {
	final ColumnBoundsTable host;

	TableRepaintTask(ColumnBoundsTable columnBoundsTable){
		host = columnBoundsTable;
	}

	@Override
	public void run() {
		ColumnBoundsTable.contentOf(host).refresh();
		host.repaint();
	}
}

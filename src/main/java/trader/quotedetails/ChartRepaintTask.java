package trader.quotedetails;

/**
 * Paced callback from ColumnBoundsTable: the content is refreshed before the repaint so the
 * repaint shows it.
 */
class ChartRepaintTask implements Runnable {
	final ColumnBoundsTable host;

	ChartRepaintTask(ColumnBoundsTable columnBoundsTable){
		host = columnBoundsTable;
	}

	@Override
	public void run() {
		ColumnBoundsTable.contentOf(host).refresh();
		host.repaint();
	}
}

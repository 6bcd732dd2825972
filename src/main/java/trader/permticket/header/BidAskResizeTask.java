package trader.permticket.header;

import javax.swing.SwingUtilities;

import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.TickerTable;

/**
 * Sizes the table again after a cell of it asked for another width, and the header around it.
 */
class BidAskResizeTask implements Runnable {

	private final SparseTable table;

	BidAskResizeTask(InteractiveBidAskGroupColumn column, SparseTable table) {
		this(table);
	}

	BidAskResizeTask(SparseTable table) {
		this.table = table;
	}

	@Override
	public void run() {
		if (table instanceof TickerTable) {
			((TickerTable) table).recalculateSize();
		}
		HeaderPanel header = (HeaderPanel) SwingUtilities.getAncestorOfClass(HeaderPanel.class, table);
		if (header != null) {
			header.resetSizes();
			header.scheduleLayout();
		}
		table.repaint();
	}
}

package trader.permticket.header;

import javax.swing.SwingUtilities;

import jclient.BaseQuoteRow;

import veldaren.table.sparse.TickerRowModel;
import veldaren.table.sparse.TickerTableModel;

/**
 * The one row of the header: the ticker of the header's source, whose market data updates redraw
 * the header's table.
 */
class HeaderQuoteRow extends BaseQuoteRow {

	private final HeaderPanel panel;
	private final TickerRowModel rowModel;

	HeaderQuoteRow(HeaderPanel panel, TickerTableModel tableModel, TickerRowModel rowModel) {
		super(tableModel);
		this.panel = panel;
		this.rowModel = rowModel;
	}

	/** The header row's contract is its ticker. */
	@Override
	public jclient.Article getArticle() {
		return getTicker();
	}

	@Override
	public jclient.Article article() {
		return getTicker();
	}

	/** The header row's key is its ticker. */
	@Override
	public Object getKey() {
		return getTicker();
	}

	@Override
	public void fireRowUpdated() {
		super.fireRowUpdated();
		if (SwingUtilities.isEventDispatchThread()) {
			rowModel.rowUpdated();
		} else {
			SwingUtilities.invokeLater(rowModel::rowUpdated);
		}
	}
}

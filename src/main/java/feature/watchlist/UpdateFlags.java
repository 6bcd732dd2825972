package feature.watchlist;

import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixPage;

/**
 * What a quote matrix page must take from a content to show it: its rows, its columns, the
 * whole content (the page shows none yet), or only its tickers (they are not subscribed).
 */
public class UpdateFlags {

	private final boolean rows;
	private final boolean columns;
	private final boolean content;
	private final boolean tickers;

	public UpdateFlags(QuoteMatrixPage.Model model, QuoteMatrixContent newContent) {
		Object shownColumns = model.getColumns();
		rows = model.getRowCount() != newContent.getRowCount();
		columns = shownColumns == null ? newContent.getMetaColumns() != null : !shownColumns.equals(newContent.getMetaColumns());
		content = shownColumns == null;
		tickers = newContent.getTickers() != null && !model.isSubscribed();
	}

	public boolean rowsChanged() {
		return rows;
	}

	public boolean columnsChanged() {
		return columns;
	}

	public boolean contentChanged() {
		return content;
	}

	public boolean tickersChanged() {
		return tickers;
	}
}

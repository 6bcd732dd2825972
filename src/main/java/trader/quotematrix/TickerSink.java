package trader.quotematrix;

import java.util.Iterator;

import jclient.ArTickerEntry;
import jclient.TickerEntry;

/**
 * Takes the tickers that a contract selection found into a table of the quote matrix, up to the
 * rows the table has room for, and reports on the holder's status line.
 */
class TickerSink {
	/** The most rows a table takes at once. */
	private static final int MAX_TICKERS = 100;

	private final QuoteMatrixTable table;
	private final QuoteMatrixTableHolder holder;

	TickerSink(QuoteMatrixTable table, QuoteMatrixTableHolder holder) {
		this.table = table;
		this.holder = holder;
	}

	int getMaxTickers() {
		return MAX_TICKERS;
	}

	/** Adds the entries' contracts to the table. */
	void publish(ArTickerEntry entries) {
		int added = 0;
		for (Iterator<?> i = entries.iterator(); i.hasNext();) {
			TickerEntry entry = (TickerEntry) i.next();
			if (entry.getHeader() == null && !jclient.Article.isEmpty(entry.getArticle())) {
				table.addEntry(entry.getArticle());
				added++;
			}
		}
		holder.setStatus(added == 0 ? "No contract found" : added + " added");
	}

	void cancel() {
		holder.setStatus("Cancelled");
	}

	String getDescription() {
		return "Add to " + holder.getName();
	}
}

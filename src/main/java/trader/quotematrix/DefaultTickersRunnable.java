package trader.quotematrix;

import jclient.Article;
import jclient.TickerEntry;

import jfix.ContractFields;

import scanner.defaulttickers.TickerSet;

/**
 * Puts the default contracts into the first quote matrix, on the event thread: the stocks, then
 * the futures, then the currency pairs, into the page's first table, each once.
 */
class DefaultTickersRunnable implements Runnable {
	final DefaultTickersListener listener;
	final TickerSet stocks;
	final TickerSet futures;
	final TickerSet currencies;

	DefaultTickersRunnable(DefaultTickersListener listener, TickerSet stocks, TickerSet futures, TickerSet currencies) {
		this.listener = listener;
		this.stocks = stocks;
		this.futures = futures;
		this.currencies = currencies;
	}

	@Override
	public void run() {
		if (listener.page.isDisposed() || listener.page.getTableHolder().getTables().isEmpty()) {
			return;
		}
		QuoteMatrixTable table = listener.page.getTableHolder().getTables().get(0);
		for (TickerSet set : new TickerSet[] { stocks, futures, currencies }) {
			for (ContractFields contract : set) {
				Article article = TickerEntry.forContract(contract).getArticle();
				// A contract the table already shows (from the default watchlist) is not added twice.
				if (!Article.isEmpty(article) && !table.shows(article)) {
					table.addEntry(article);
				}
			}
		}
	}
}

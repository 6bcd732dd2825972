package feature.marketstatistics;

import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixPage;

/**
 * Subscribes the market statistics windows: the page asks the server for the market data of the
 * content's tickers, in place of what it showed before.
 */
public class MarketStatisticsDataMgr {

	public void subscribe(QuoteMatrixPage page, QuoteMatrixContent content) {
		page.getSubscriptions().reload(content);
	}
}

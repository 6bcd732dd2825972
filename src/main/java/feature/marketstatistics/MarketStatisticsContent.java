package feature.marketstatistics;

import trader.quotematrix.QuoteMatrixContent;

/**
 * The content of a watchlist of market statistics.
 */
public class MarketStatisticsContent extends QuoteMatrixContent {

	/** A watchlist with the number of meta columns and the name. */
	public MarketStatisticsContent(int metaColumns, String name) {
		super(metaColumns, name);
	}
}

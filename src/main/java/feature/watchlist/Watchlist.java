package feature.watchlist;

import feature.marketstatistics.MarketStatisticsContent;

import trader.quotematrix.QuoteMatrixContent;

/**
 * A watchlist: a quote matrix content under a name.
 */
public class Watchlist {

	private final QuoteMatrixContent m_content;

	public Watchlist(QuoteMatrixContent content) {
		m_content = content;
	}

	public QuoteMatrixContent getContent() {
		return m_content;
	}

	public String getName() {
		return m_content.getName();
	}

	/** The user may remove any watchlist but the market statistics one. */
	public boolean isRemovable() {
		return !(m_content instanceof MarketStatisticsContent);
	}

	@Override
	public String toString() {
		return "Watchlist " + getName();
	}
}

package feature.watchlist;

import feature.sidecar.SidecarItem;

import feature.marketstatistics.MarketStatisticsContent;

import trader.quotematrix.QuoteMatrixContent;

/**
 * A watchlist: a quote matrix content under a name.
 */
public class Watchlist implements SidecarItem<Integer> {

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

	public void setName(String newName) {
		m_content.setName(newName);
	}

	/** The id of the watchlist. */
	public Integer getKey() {
		return Integer.valueOf(m_content.getWatchlistId());
	}

	/** The name of the layout it is shown with. */
	public String getDescription() {
		return m_content.getLayout();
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

package solleza.store;

import jclient.Article;

import solleza.settings.ContractSettings;
import solleza.settings.ChartDataSettings;

/**
 * What a head time stamp is kept under: the contract, where and what its data is asked for,
 * whether it is kept to the regular trading hours (filtered) and whether it was asked for anew.
 */
public final class HeadTimeKey {

	private final int conid;

	private final String symbol;

	private final String exchange;

	private final String whatToShow;

	private final boolean filtered;

	private final boolean refresh;

	public HeadTimeKey(Article article, boolean refresh, ContractSettings settings, ChartDataSettings state) {
		this(article.getConid(), settings.getSymbol(), settings.getExchange(), state.getWhatToShow(), state.isRegularHours(), refresh);
	}

	private HeadTimeKey(int conid, String symbol, String exchange, String whatToShow, boolean filtered, boolean refresh) {
		this.conid = conid;
		this.symbol = symbol;
		this.exchange = exchange;
		this.whatToShow = whatToShow;
		this.filtered = filtered;
		this.refresh = refresh;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getExchange() {
		return exchange;
	}

	public boolean isFiltered() {
		return filtered;
	}

	/** The same key, kept to the regular hours or not. */
	public HeadTimeKey withFilter(boolean filter) {
		return new HeadTimeKey(conid, symbol, exchange, whatToShow, filter, refresh);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HeadTimeKey)) {
			return false;
		}
		HeadTimeKey k = (HeadTimeKey) o;
		return conid == k.conid && filtered == k.filtered && refresh == k.refresh && String.valueOf(exchange).equals(String.valueOf(k.exchange))
				&& String.valueOf(whatToShow).equals(String.valueOf(k.whatToShow));
	}

	@Override
	public int hashCode() {
		return (conid * 31 + String.valueOf(whatToShow).hashCode()) * 4 + (filtered ? 2 : 0) + (refresh ? 1 : 0);
	}

	@Override
	public String toString() {
		return symbol + "@" + exchange + " " + whatToShow + (filtered ? " RTH" : "") + (refresh ? " refresh" : "");
	}
}

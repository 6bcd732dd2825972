package feature.volatilitylab.base;

import java.util.ArrayList;
import java.util.List;

import jalrotor.models.Callback;

import jclient.Article;

import elrelin.TickerList;

import jutils.AsyncLoader;

/**
 * The options of an underlying, as contracts, loaded by the loader; they are kept for the given
 * number of minutes and loaded again after that.
 */
class ContractListEntry extends CacheEntry<Article, List<Article>> {

	private final long m_lifetimeMillis;

	private final AsyncLoader<Article, TickerList> m_loader;

	ContractListEntry(Article underlying, int minutes, AsyncLoader<Article, TickerList> loader) {
		super(underlying);
		m_lifetimeMillis = minutes * 60000L;
		m_loader = loader;
	}

	@Override
	boolean isStale() {
		long loadedAt = getLoadedAt();
		return loadedAt != 0 && System.currentTimeMillis() - loadedAt > m_lifetimeMillis;
	}

	@Override
	void request() {
		m_loader.load(getKey(), new Callback<TickerList>() {
			@Override
			public void execute(TickerList tickers) {
				deliver(tickers == null ? new ArrayList<Article>()
						: new ArrayList<Article>(QuoteUtils.getQuotes(getKey(), tickers).values()));
			}
		});
	}
}

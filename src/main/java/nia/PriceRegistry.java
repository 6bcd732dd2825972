package nia;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.MarkPriceType;

import jclient.Article;

/**
 * The underlying prices that the analytics engine values with, under the keys of the monitors
 * that watch them, and, per underlying of futures options, the monitors and the option articles
 * that share it.
 */
class PriceRegistry {
	/** A registered price: who gave it, its currency, bid and ask, time and kind. */
	static final class Price {
		final Object source;
		final String currency;
		final double bid;
		final double ask;
		final long time;
		final MarkPriceType type;

		Price(Object source, String currency, double bid, double ask, long time, MarkPriceType type) {
			this.source = source;
			this.currency = currency;
			this.bid = bid;
			this.ask = ask;
			this.time = time;
			this.type = type;
		}
	}

	private final Map<String, Price> prices = new ConcurrentHashMap<String, Price>();
	private final Map<ContractID, Set<UnderlyingMonitor>> fopMonitors = new ConcurrentHashMap<ContractID, Set<UnderlyingMonitor>>();
	private final Map<ContractID, Set<Article>> fopArticles = new ConcurrentHashMap<ContractID, Set<Article>>();
	private volatile long time;

	Map<String, Price> getPrices() {
		return prices;
	}

	void registerPrice(String key, Object source, String currency, double bid, double ask, long time, MarkPriceType type) {
		prices.put(key, new Price(source, currency, bid, ask, time, type));
		synchronized (this) {
			this.time = Math.max(this.time, time);
		}
	}

	/** The time of the latest price registered. */
	long getTime() {
		return time;
	}

	/** The monitors of the futures options on the underlying, or null. */
	Set<UnderlyingMonitor> getFopMonitors(ContractID underlying) {
		return fopMonitors.get(underlying);
	}

	/** The futures option articles held on the underlying, or null. */
	Set<Article> getFopArticles(ContractID underlying) {
		return fopArticles.get(underlying);
	}

	/** Adds the monitor of a futures option and its article to the underlying's sets. */
	void addFop(ContractID underlying, UnderlyingMonitor monitor, Article article) {
		fopMonitors.computeIfAbsent(underlying, k -> ConcurrentHashMap.newKeySet()).add(monitor);
		Set<Article> articles = fopArticles.computeIfAbsent(underlying, k -> new java.util.HashSet<Article>());
		synchronized (articles) {
			articles.add(article);
		}
	}
}

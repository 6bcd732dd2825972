/*
 * Keeps the news subscriptions of each contract entry and the subscribers that hold articles for
 * them. getContracts makes an entry's subscription on first ask and returns the same array
 * afterwards. subscribe, setEnabled and remove keep track of the current subscriber, and Resolver
 * gathers an article's subscriptions across its combo legs. Every public method except
 * getRequestContracts and getResolver locks this cache. Resolver's calls and getRequestContracts
 * go through the locked getContracts.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.Article;
import jclient.ContractEntry;
import jclient.SettingsHolder;

import jcomb.ComboLeg;

/**
 * The news subscriptions of each contract entry, made on first ask, and the subscribers that
 * hold articles for them.
 */
public class RssContractCache {

	private final RssManager manager;
	/**
	 * Keyed by object identity, so two distinct ContractEntry objects that are equal still get
	 * separate subscriptions.
	 */
	private final Map<ContractEntry, RssContract[]> contracts = new IdentityHashMap<ContractEntry, RssContract[]>();
	private final Set<NewsSubscriber> subscribers = new LinkedHashSet<NewsSubscriber>();
	private final Resolver resolver = new Resolver();
	private NewsSubscriber current;
	/**
	 * Never reset, even by clear, so each subscription made gets a new key.
	 */
	private int nextKey;

	public RssContractCache(RssManager manager) {
		this.manager = manager;
	}

	/**
	 * The entry's subscription: a live one, from the source of the entry's feed.
	 */
	public synchronized RssContract[] getContracts(ContractEntry entry) {
		// Returns the same array on each later call for the entry until clear or destroy empties
		// the map.
		RssContract[] found = contracts.get(entry);
		if (found == null) {
			// A null feed gives a null source id, and getSource on such a subscription returns
			// null.
			String source = entry.getFeed() == null ? null : String.valueOf(entry.getFeed().getId());
			// For example, the first entry asked for gets key "rss1" and the second gets "rss2".
			found = new RssContract[] { new RssContract("rss" + (++nextKey), source, true) };
			contracts.put(entry, found);
		}
		return found;
	}

	public synchronized RssContract[] getAllContracts() {
		List<RssContract> all = new ArrayList<RssContract>();
		for (RssContract[] cs : contracts.values()) {
			for (RssContract c : cs) {
				all.add(c);
			}
		}
		return all.toArray(new RssContract[all.size()]);
	}

	/**
	 * Matches with RssContract.equals, so it compares key and source id, not the live flag.
	 */
	public synchronized Collection<ContractEntry> getEntries(RssContract rss) {
		List<ContractEntry> entries = new ArrayList<ContractEntry>();
		for (Map.Entry<ContractEntry, RssContract[]> e : contracts.entrySet()) {
			for (RssContract c : e.getValue()) {
				if (c.equals(rss)) {
					entries.add(e.getKey());
				}
			}
		}
		return entries;
	}

	/** The subscriptions of the request's entries that the request keeps to. */
	public RssContract[] getRequestContracts(RssAggregator<NewsItem> request) {
		List<RssContract> all = new ArrayList<RssContract>();
		for (ContractEntry entry : request.getEntries()) {
			// Calling getContracts here creates a subscription for any request entry that has none
			// yet.
			for (RssContract c : request.filterContracts(getContracts(entry))) {
				all.add(c);
			}
		}
		return all.toArray(new RssContract[all.size()]);
	}

	public Resolver getResolver() {
		return resolver;
	}

	/** Nothing is subscribed once the manager is shut down. */
	public synchronized void subscribe(NewsSubscriber subscriber, Article article) {
		// Returns before any item is added, so the subscriber stays as it was.
		if (manager.isDestroyed()) {
			return;
		}
		for (RssContract c : getContracts(article.getEntry())) {
			subscriber.addItem(article, c, true);
		}
		subscriber.setActive(true);
		subscribers.add(subscriber);
		current = subscriber;
	}

	public synchronized void unsubscribe(NewsSubscriber subscriber, Article article) {
		subscriber.removeItem(article);
		// The subscriber is made inactive only when its last item is gone, and it stays in the set
		// of subscribers.
		if (subscriber.getItems().isEmpty()) {
			subscriber.setActive(false);
		}
	}

	public synchronized void setEnabled(NewsSubscriber subscriber, boolean enabled) {
		subscriber.setEnabled(enabled);
		if (enabled) {
			current = subscriber;
		}
	}

	/**
	 * Also called by destroy for each subscriber; it clears current so getCurrent never returns a
	 * destroyed subscriber.
	 */
	public synchronized void remove(NewsSubscriber subscriber) {
		subscriber.clearAll();
		subscriber.setDestroyed(true);
		subscribers.remove(subscriber);
		if (current == subscriber) {
			current = null;
		}
	}

	public synchronized NewsSubscriber getCurrent() {
		return current;
	}

	public synchronized void clear() {
		contracts.clear();
	}

	public synchronized void destroy() {
		// Iterates over a copy because remove takes each subscriber out of the set during the
		// loop.
		for (NewsSubscriber subscriber : new ArrayList<NewsSubscriber>(subscribers)) {
			remove(subscriber);
		}
		contracts.clear();
	}

	public synchronized void dump(StringBuffer buff) {
		buff.append("RSS contracts: ").append(contracts.size()).append(" entries, ").append(subscribers.size())
				.append(" subscribers\n");
		for (NewsSubscriber subscriber : subscribers) {
			buff.append("  ").append(subscriber).append('\n');
		}
	}

	public synchronized void dumpContracts(StringBuffer buff) {
		for (RssContract c : getAllContracts()) {
			buff.append("  ").append(c).append('\n');
		}
	}

	/**
	 * Finds the subscriptions of an article: those of its own entry and of its legs' entries.
	 */
	public class Resolver {

		/** The article's subscriptions, from the given source only when one is given. */
		public List<RssContract> resolve(Article article, String sourceId) {
			List<RssContract> found = new ArrayList<RssContract>();
			// Asking for an entry's subscriptions creates them if needed, so resolving an article
			// can add entries to the cache.
			addFrom(getContracts(article.getEntry()), sourceId, found);
			if (article.isCombo()) {
				for (ComboLeg leg : article.getComboLegs()) {
					// A leg whose conid has no contract entry is skipped.
					ContractEntry entry = SettingsHolder.instance().getContractLookup().findEntry(leg.getConid());
					if (entry != null) {
						addFrom(getContracts(entry), sourceId, found);
					}
				}
			}
			return found;
		}

		private void addFrom(RssContract[] cs, String sourceId, List<RssContract> found) {
			for (RssContract c : cs) {
				// A null source id keeps every subscription, and contains uses equals to drop ones
				// already found from another leg.
				if ((sourceId == null || sourceId.equals(c.getSourceId())) && !found.contains(c)) {
					found.add(c);
				}
			}
		}
	}
}

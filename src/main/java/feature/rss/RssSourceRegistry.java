/*
 * Creates news requests and keeps, for each, the subscriptions it listens to. When a source's
 * filter changes, resolveContracts finds the requests that hold the matching subscriptions and
 * asks the manager to refresh them. search scans a request's items by headline and reports the
 * result to the request.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import feature.rss.newswire.RssContentFilter;
import feature.rss.research.ResearchResult;

/**
 * Makes the news requests and keeps, for each, the subscriptions it listens to.
 */
public class RssSourceRegistry {

	final RssManager manager;
	/**
	 * Weak keys let a request's entry drop out once nothing else holds the request.
	 */
	private final Map<RssAggregator<NewsItem>, Set<RssContract>> requests = new WeakHashMap<RssAggregator<NewsItem>, Set<RssContract>>();

	public RssSourceRegistry(RssManager manager) {
		this.manager = manager;
	}

	public synchronized NewsRequest createRequest(AggregatorSource source) {
		NewsRequest request = new NewsRequest(source);
		requests.put(request, new LinkedHashSet<RssContract>());
		return request;
	}

	/** Adds the subscriptions that the request keeps to. */
	public synchronized void addContracts(RssAggregator<NewsItem> request, RssContract[] contracts) {
		Set<RssContract> held = requests.get(request);
		// Covers a request that was not made by createRequest or whose entry was dropped by
		// shutdown.
		if (held == null) {
			held = new LinkedHashSet<RssContract>();
			requests.put(request, held);
		}
		Collections.addAll(held, request.filterContracts(contracts));
	}

	synchronized RssContract[] contractsOf(RssAggregator<NewsItem> request) {
		Set<RssContract> held = requests.get(request);
		// An unknown request gets an empty array, never null.
		return held == null ? new RssContract[0] : held.toArray(new RssContract[held.size()]);
	}

	public RssAggregator<NewsItem> filter(RssAggregator<NewsItem> aggregator, RssContentFilter contentFilter) {
		aggregator.setItemFilter(contentFilter);
		return aggregator;
	}

	/** The items of the aggregator whose headline holds the text, any case; its research listener hears of them. */
	public ResearchResult search(RssAggregator<NewsItem> aggregator, String filterText) {
		// A null filter text becomes empty, so every item with a headline matches.
		String text = filterText == null ? "" : filterText.toLowerCase();
		List<NewsItem> found = new ArrayList<NewsItem>();
		for (int i = 0; i < aggregator.getItemCount(); i++) {
			NewsItem item = aggregator.getItem(i);
			// Items with no headline never match, even for an empty filter text.
			if (item.getHeadline() != null && item.getHeadline().toLowerCase().contains(text)) {
				found.add(item);
			}
		}
		ResearchResult result = new ResearchResult(filterText, found);
		if (aggregator instanceof NewsRequest) {
			((NewsRequest) aggregator).researchDone(result);
		}
		return result;
	}

	/**
	 * The subscriptions from the given source (all when it is null). When the source's filter has
	 * changed, the requests that hold one of them are fetched again.
	 */
	public RssContract[] resolveContracts(List<RssContract> contracts, String sourceId, boolean changed) {
		List<RssContract> found = new ArrayList<RssContract>();
		for (RssContract c : contracts) {
			if (sourceId == null || sourceId.equals(c.getSourceId())) {
				found.add(c);
			}
		}
		if (changed) {
			// holdersOf takes the lock only to collect requests, so manager.refresh runs without
			// holding this registry's lock.
			for (RssAggregator<NewsItem> request : holdersOf(found)) {
				manager.refresh(request);
			}
		}
		return found.toArray(new RssContract[found.size()]);
	}

	private synchronized List<RssAggregator<NewsItem>> holdersOf(Collection<RssContract> contracts) {
		List<RssAggregator<NewsItem>> holders = new ArrayList<RssAggregator<NewsItem>>();
		for (Map.Entry<RssAggregator<NewsItem>, Set<RssContract>> e : requests.entrySet()) {
			// A request is picked when it holds at least one of the found subscriptions.
			if (!Collections.disjoint(e.getValue(), contracts)) {
				holders.add(e.getKey());
			}
		}
		return holders;
	}

	public synchronized void clear() {
		// Empties each request's subscriptions but keeps the requests registered.
		for (Set<RssContract> held : requests.values()) {
			held.clear();
		}
	}

	public void shutdown() {
		List<RssAggregator<NewsItem>> all;
		// The map is copied and emptied under the lock, then each request is destroyed after the
		// lock is released.
		synchronized (this) {
			all = new ArrayList<RssAggregator<NewsItem>>(requests.keySet());
			requests.clear();
		}
		for (RssAggregator<NewsItem> request : all) {
			request.destroy();
		}
	}

	public synchronized void dump(StringBuffer buff) {
		buff.append("RSS requests: ").append(requests.size()).append('\n');
		for (Map.Entry<RssAggregator<NewsItem>, Set<RssContract>> e : requests.entrySet()) {
			buff.append("  ").append(e.getKey()).append(' ').append(e.getValue().size()).append(" subscriptions\n");
		}
	}
}

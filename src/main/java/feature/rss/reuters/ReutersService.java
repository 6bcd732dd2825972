package feature.rss.reuters;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import feature.rss.NewsItem;
import feature.rss.RssAggregator;
import feature.rss.RssContract;
import feature.rss.RssManager;

import jclient.SettingsHolder;

/**
 * The live news subscriptions that the news services stream, and the searches of the requests.
 */
public class ReutersService {

	final RssManager manager;
	private final Set<RssContract> subscribed = new LinkedHashSet<RssContract>();
	private final Map<RssAggregator<NewsItem>, String> searches = new WeakHashMap<RssAggregator<NewsItem>, String>();

	public ReutersService(RssManager manager) {
		this.manager = manager;
	}

	private static Set<RssContract> serviceContracts() {
		return SettingsHolder.instance().getNewsServices().getRssService().getSubscribedContracts();
	}

	/** Hands a live subscription to the news services, once. */
	public void subscribe(RssContract contract) {
		if (!contract.isLive()) {
			return;
		}
		synchronized (this) {
			if (!subscribed.add(contract)) {
				return;
			}
		}
		serviceContracts().add(contract);
	}

	/** Searches the request's news, again only for another text or when forced. */
	public void search(RssAggregator<NewsItem> aggregator, String query, boolean forceRefresh) {
		synchronized (this) {
			if (!forceRefresh && query.equals(searches.get(aggregator))) {
				return;
			}
			searches.put(aggregator, query);
		}
		manager.runSearch(aggregator, query);
	}

	/** Takes this service's subscriptions back from the news services. */
	public void shutdown() {
		Set<RssContract> mine;
		synchronized (this) {
			mine = new LinkedHashSet<RssContract>(subscribed);
			subscribed.clear();
			searches.clear();
		}
		serviceContracts().removeAll(mine);
	}

	public synchronized void dump(StringBuffer buff) {
		buff.append("Reuters: ").append(subscribed.size()).append(" subscriptions, ").append(searches.size())
				.append(" searches\n");
	}
}

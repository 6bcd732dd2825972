/*
 * Holds the news of one request: the articles it was asked for, related articles added later,
 * every item received, and for each subscription the items that subscription brought, which the
 * counts use. Fetch results arrive through receive, onStatus and onItemUpdate. Each merge keeps
 * one item per guid and replaces a held item only with a newer version. changed() then rebuilds
 * the filtered rows, newest first, and tells the destination. The state is guarded by the instance
 * lock; fetch listeners, the research listener and chain panel listeners are called outside it.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import feature.mt.client.rss.RssClientListener;
import feature.mt.shared.reuters.Headline;
import feature.rss.newswire.RssSourceCapabilityRule;
import feature.rss.newswire.SourceCapability;
import feature.rss.reuters.EventComparisonResult;
import feature.rss.research.ResearchResult;

import jclient.Article;
import jclient.ContractEntry;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jutils.ArString;

import obtator.trader.common.Disposable;

/**
 * The news of a set of articles: the items that the fetches bring, newest first, as far as the
 * item filter and the policy let them through. Its destination is told of every change.
 */
public class NewsRequest implements RssAggregator<NewsItem>, RssClientListener {

	/**
	 * Shared by all requests, with 1 as the first id; getName is the only place it appears.
	 */
	private static final AtomicInteger IDS = new AtomicInteger();
	private static final Comparator<NewsItem> NEWEST_FIRST = new Comparator<NewsItem>() {
		public int compare(NewsItem a, NewsItem b) {
			// A null date sorts as time 0, so dateless items come last; an item of 10:05 comes
			// before one of 10:00.
			long ta = a.getDate() == null ? 0 : a.getDate().getTime();
			long tb = b.getDate() == null ? 0 : b.getDate().getTime();
			// Equal times compare as 0, and Collections.sort is stable, so ties keep the insertion
			// order of items.
			return ta > tb ? -1 : ta < tb ? 1 : 0;
		}
	};

	private final int id = IDS.incrementAndGet();
	private final AggregatorSource source;
	private final NewsSubscriber subscriber = new NewsSubscriber();
	/**
	 * Articles the request was made for; related holds the ones added later by addArticle or
	 * updateRows. Both sets are insertion-ordered and drop duplicates.
	 */
	private final Set<Article> articles = new LinkedHashSet<Article>();
	private final Set<Article> related = new LinkedHashSet<Article>();
	/**
	 * One item per guid equality, kept across fetches; byContract holds the same items for each
	 * subscription and feeds countByFlags and countForObserver.
	 */
	private final Set<NewsItem> items = new LinkedHashSet<NewsItem>();
	private final Map<RssContract, Set<NewsItem>> byContract = new HashMap<RssContract, Set<NewsItem>>();
	/**
	 * Counts reported per guid through onCount; getTotalCount sums them.
	 */
	private final Map<String, Integer> counts = new HashMap<String, Integer>();
	/**
	 * Copy-on-write, so destroy can walk the listeners without the lock while other threads add to
	 * them.
	 */
	private final List<Disposable> chainListeners = new CopyOnWriteArrayList<Disposable>();
	/**
	 * Only ever replaced as a whole by changed(), so getItem and the counts read one consistent
	 * list.
	 */
	private List<NewsItem> rows = Collections.emptyList();
	private NewsDestination destination;
	private RssFetchListener queryListener;
	private ResearchListener researchListener;
	private ItemFilter itemFilter;
	/**
	 * A disabled policy empties the rows and makes isActive false.
	 */
	private BooleanPolicy policy = BooleanPolicy.ENABLED;
	private PendingNewsQueries pane;
	private Collection<SourceCapability> capabilities;
	private ArString filterTags;
	private String message;
	private boolean error;
	private boolean loading;
	private boolean overpainted;
	private boolean destroyed;
	private Date lastUpdate;

	public NewsRequest(AggregatorSource source) {
		this.source = source;
	}

	/** An empty request of the browser's news, which its engine fetches like the ones it made. */
	public NewsRequest(NewsBrowser browser) {
		this(AggregatorSource.NEWS);
		browser.getAggregator().getSourceRegistry().addContracts(this, new RssContract[0]);
	}

	public synchronized void setDestination(NewsDestination destination) {
		this.destination = destination;
	}

	public synchronized void setCapabilities(Collection<SourceCapability> capabilities) {
		this.capabilities = capabilities;
	}

	/** The ids of the sources the request keeps to; none means every source. */
	public synchronized void setFilterTags(ArString filterTags) {
		this.filterTags = filterTags;
	}

	public synchronized ArString getFilterTags() {
		return filterTags;
	}

	public synchronized NewsItem getItem(int row) {
		// Indexes the current rows; a row outside them throws IndexOutOfBoundsException.
		return rows.get(row);
	}

	public synchronized int getItemCount() {
		return rows.size();
	}

	public synchronized Collection<Article> getArticles() {
		return new ArrayList<Article>(articles);
	}

	public synchronized Collection<Article> getRelatedArticles() {
		return new ArrayList<Article>(related);
	}

	/** Every contract whose news the request shows. */
	public synchronized Collection<Article> getItems() {
		Set<Article> all = new LinkedHashSet<Article>(articles);
		all.addAll(related);
		return all;
	}

	/** The contracts the request was made for. */
	public synchronized Collection<Article> getSelectedItems() {
		return getArticles();
	}

	public synchronized void setArticles(Collection<Article> set) {
		// Replaces the asked-for articles and leaves related articles as they are.
		articles.clear();
		articles.addAll(set);
		changed();
	}

	public synchronized void addArticle(Article attachedArticle) {
		// A null article is ignored, and the destination is told only when the article was not yet
		// related.
		if (attachedArticle != null && related.add(attachedArticle)) {
			changed();
		}
	}

	public synchronized boolean containsArticle(Article element) {
		return articles.contains(element) || related.contains(element);
	}

	public synchronized boolean containsEntry(ContractEntry element) {
		// Compares entries by identity, not by equals.
		for (ContractEntry entry : getEntries()) {
			if (entry == element) {
				return true;
			}
		}
		return false;
	}

	public synchronized ContractEntry[] getEntries() {
		// Several articles with the same entry yield that entry once.
		Set<ContractEntry> entries = new LinkedHashSet<ContractEntry>();
		for (Article a : articles) {
			entries.add(a.getEntry());
		}
		for (Article a : related) {
			entries.add(a.getEntry());
		}
		return entries.toArray(new ContractEntry[entries.size()]);
	}

	public synchronized ArConidExchangePair getConidExchangePairs() {
		ArConidExchangePair pairs = new ArConidExchangePair(articles.size());
		for (Article a : articles) {
			pairs.add(new ConidExchangePair(a.getConid(), a.getExchange()));
		}
		return pairs;
	}

	/** The contracts whose source the request keeps to. */
	public synchronized RssContract[] filterContracts(RssContract[] contracts) {
		// With no tags, the same array comes back, not a copy.
		if (filterTags == null || filterTags.isEmpty()) {
			return contracts;
		}
		List<RssContract> kept = new ArrayList<RssContract>();
		for (RssContract c : contracts) {
			// Example: with tags {A} and contracts from sources A, B and A, the two from A are
			// kept.
			if (filterTags.contains(c.getSourceId())) {
				kept.add(c);
			}
		}
		return kept.toArray(new RssContract[kept.size()]);
	}

	/** Whether the source offers one of the capabilities asked for; any source when none are. */
	public synchronized boolean supports(RssSourceCapabilityRule cap) {
		if (capabilities == null || capabilities.isEmpty()) {
			return true;
		}
		for (SourceCapability c : capabilities) {
			// One capability in common with the rule is enough.
			if (cap.hasCapability(c)) {
				return true;
			}
		}
		return false;
	}

	public synchronized boolean isActive() {
		return !destroyed && policy.isEnabled();
	}

	public synchronized boolean isLoading() {
		return loading;
	}

	synchronized void setLoading(boolean loading) {
		this.loading = loading;
	}

	public synchronized boolean isComplete() {
		// lastUpdate is set by a load or a headline and cleared by reload, so a reloaded request
		// is incomplete until the next load.
		return !loading && !error && lastUpdate != null;
	}

	public synchronized boolean isFiltered() {
		return itemFilter != null;
	}

	/** The rows show news of these articles too. */
	public synchronized void updateRows(Collection<Integer> c, Set<Article> set) {
		// Related articles are added only when c is non-empty, and the destination is told only
		// when one of them was new.
		if (!c.isEmpty() && related.addAll(set)) {
			changed();
		}
	}

	public synchronized void setQueryOptions(RssFetchListener qo) {
		this.queryListener = qo;
	}

	/** Like setQueryOptions, but keeps the listener there is when given none. */
	public synchronized void applyQueryOptions(RssFetchListener qo) {
		if (qo != null) {
			this.queryListener = qo;
		}
	}

	public synchronized void setResearchListener(ResearchListener researchListener) {
		this.researchListener = researchListener;
	}

	void researchDone(ResearchResult result) {
		ResearchListener listener;
		synchronized (this) {
			// The listener is read under the lock but called outside it, so the callback runs
			// without this request's lock held.
			listener = researchListener;
		}
		if (listener != null) {
			listener.onResearch(result);
		}
	}

	public void destroy() {
		synchronized (this) {
			// isClosed now reports true, which fetch tasks check before they read news for this
			// request.
			destroyed = true;
			items.clear();
			byContract.clear();
			rows = Collections.emptyList();
			if (pane != null) {
				pane.clear();
			}
			subscriber.setDestroyed(true);
		}
		// Chain listeners are destroyed outside the lock.
		for (Disposable listener : chainListeners) {
			listener.destroy();
		}
		chainListeners.clear();
	}

	public synchronized void setItemFilter(ItemFilter itemFilter) {
		this.itemFilter = itemFilter;
		changed();
	}

	public synchronized void setPolicy(BooleanPolicy pol) {
		this.policy = pol;
		changed();
	}

	/** Drops the items, so that the next fetch brings them anew. */
	public synchronized void reload() {
		items.clear();
		byContract.clear();
		// Counts and lastUpdate go too, so getTotalCount falls to 0 and isComplete is false until
		// new items load.
		counts.clear();
		lastUpdate = null;
		changed();
	}

	/** The queries waiting for this request; dropped when it is destroyed. */
	public synchronized void attachPane(PendingNewsQueries pane) {
		this.pane = pane;
	}

	public void addChainPanelListener(Disposable listener) {
		chainListeners.add(listener);
	}

	public AggregatorSource getSource() {
		return source;
	}

	public String getName() {
		return "NewsRequest-" + id + (source == null ? "" : " " + source);
	}

	public synchronized boolean isOpen() {
		// Open needs a destination and a request that is not destroyed; linked needs only the
		// destination.
		return destination != null && !destroyed;
	}

	public synchronized boolean isLinked() {
		return destination != null;
	}

	public synchronized boolean isClosed() {
		return destroyed;
	}

	public synchronized boolean isOverpainted() {
		return overpainted;
	}

	public synchronized void setOverpainted(boolean overpainted) {
		this.overpainted = overpainted;
	}

	public NewsSubscriber getComboBox() {
		return subscriber;
	}

	public synchronized int countByFlags(RssContract tag, NewsCountFilter flags) {
		int n = 0;
		// Counts run over the subscription's items, not over the rows, so neither the item filter
		// nor the policy changes them.
		for (NewsItem item : itemsOf(tag)) {
			if (flags.matches(item)) {
				n++;
			}
		}
		return n;
	}

	public synchronized int countForObserver(RssContract rss, NewsItemMatcher observer) {
		int n = 0;
		for (NewsItem item : itemsOf(rss)) {
			if (observer.isSensitiveTo(item)) {
				n++;
			}
		}
		return n;
	}

	private Set<NewsItem> itemsOf(RssContract contract) {
		Set<NewsItem> set = byContract.get(contract);
		// A subscription that brought nothing yet counts 0.
		return set == null ? Collections.<NewsItem> emptySet() : set;
	}

	public RssAggregator<NewsItem> getBaseAggregator() {
		return this;
	}

	public synchronized int getReadCount() {
		int n = 0;
		// Runs over the rows, so filtered-out items are not counted; a FeedEntry never reports
		// read, so all feed entries count as unread.
		for (NewsItem item : rows) {
			if (item.isRead()) {
				n++;
			}
		}
		return n;
	}

	public synchronized int getUnreadCount() {
		return rows.size() - getReadCount();
	}

	/** The items held, or the counts the newswire reported when they are more. */
	public synchronized int getTotalCount() {
		int reported = 0;
		for (Integer count : counts.values()) {
			reported += count.intValue();
		}
		// Example: 40 items held and reported counts of 25 and 30 give 55; with 60 held the result
		// is 60.
		return Math.max(items.size(), reported);
	}

	public synchronized Date getLastUpdate() {
		return lastUpdate;
	}

	public RssClientListener getClientInfo() {
		return this;
	}

	/** Takes in the items that a fetch brought for one of the request's contracts. */
	synchronized void receive(RssContract contract, Collection<NewsItem> fetched) {
		Set<NewsItem> set = byContract.get(contract);
		// A subscription's set is created on its first result.
		if (set == null) {
			set = new LinkedHashSet<NewsItem>();
			byContract.put(contract, set);
		}
		for (NewsItem item : fetched) {
			// The item records the subscription, which raises its score, and a feed entry also
			// records the request's articles.
			item.addTo(contract);
			if (item instanceof FeedEntry) {
				((FeedEntry) item).addSymbols(articles);
			}
			// An equal item already in this set stays as it is; only merge below can put a newer
			// version into items.
			set.add(item);
			merge(item);
		}
		// Called even when the fetch brought nothing, so an empty result still clears the error
		// and stamps lastUpdate.
		loaded();
	}

	/** Adds the item, or replaces the version held when this one is newer. */
	private void merge(NewsItem item) {
		// A linear scan, because adding to a LinkedHashSet would keep the held equal item rather
		// than replace it.
		for (Iterator<NewsItem> it = items.iterator(); it.hasNext();) {
			NewsItem held = it.next();
			if (held.equals(item)) {
				// Same or older keeps the held item. Example: held updatedAt 900 and new 1000
				// gives NEWER, so the held item is removed and the new one goes to the end of the
				// insertion order.
				if (item.compareWith(held) != EventComparisonResult.NEWER) {
					return;
				}
				it.remove();
				break;
			}
		}
		items.add(item);
	}

	private void loaded() {
		loading = false;
		error = false;
		lastUpdate = new Date();
		changed();
	}

	public void onStatus(NewsEntryBatch status) {
		synchronized (this) {
			for (NewsItem item : status.snapshot()) {
				merge(item);
			}
			loaded();
		}
		// The field is read without the lock; the listener hears only after the request's own
		// state has been updated.
		RssFetchListener listener = queryListener;
		if (listener != null) {
			listener.onStatus(status);
		}
	}

	public void onItemUpdate(NewsSet set) {
		synchronized (this) {
			for (NewsItem item : set.copy()) {
				merge(item);
			}
			changed();
		}
		RssFetchListener listener = queryListener;
		if (listener != null) {
			listener.onItemUpdate(set);
		}
	}

	public void onError(BooleanPolicy err) {
		synchronized (this) {
			loading = false;
			// A disabled policy here clears the error flag instead of setting it.
			error = err.isEnabled();
			changed();
		}
		RssFetchListener listener = queryListener;
		if (listener != null) {
			listener.onError(err);
		}
	}

	public synchronized void onMessage(String message) {
		this.message = message;
		changed();
	}

	/** An empty guid with a zero count clears the counts. */
	public synchronized void onCount(String guid, int count) {
		// A null guid throws NullPointerException.
		if (guid.length() == 0 && count == 0) {
			counts.clear();
		} else {
			counts.put(guid, Integer.valueOf(count));
		}
		changed();
	}

	public synchronized void onRemoval(String guid) {
		for (Iterator<NewsItem> it = items.iterator(); it.hasNext();) {
			// Removes every item with that guid from items and from each subscription's set, then
			// rebuilds the rows.
			if (guid.equals(it.next().getName())) {
				it.remove();
			}
		}
		for (Set<NewsItem> set : byContract.values()) {
			for (Iterator<NewsItem> it = set.iterator(); it.hasNext();) {
				if (guid.equals(it.next().getName())) {
					it.remove();
				}
			}
		}
		changed();
	}

	public synchronized void onTimestamp(String guid, long millis) {
		for (NewsItem item : items) {
			if (guid.equals(item.getName())) {
				// Only held items are stamped; the new time decides later merges through
				// compareWith.
				item.setUpdatedAt(millis);
			}
		}
		changed();
	}

	public synchronized void onHeadline(Headline headline) {
		// A headline adds no item; it only stamps lastUpdate and rebuilds the rows.
		lastUpdate = new Date();
		changed();
	}

	public synchronized void onNotice(String key) {
		// The notice becomes the message that toString shows.
		onMessage(key);
	}

	/** Sorts the items that pass into the rows and tells the destination. */
	private void changed() {
		List<NewsItem> shown = new ArrayList<NewsItem>();
		// When destroyed or disabled the rows become empty, and the destination is still told.
		if (!destroyed && policy.isEnabled()) {
			for (NewsItem item : items) {
				if (itemFilter == null || itemFilter.accepts(item)) {
					shown.add(item);
				}
			}
			Collections.sort(shown, NEWEST_FIRST);
		}
		rows = shown;
		// The destination is called while the lock is held, because every caller of changed()
		// holds it.
		if (destination != null) {
			destination.requestChanged(this);
		}
	}

	@Override
	public synchronized String toString() {
		// Shows the row count over the held item count, then the number of asked-for articles.
		return getName() + " [" + rows.size() + "/" + items.size() + " items, " + articles.size() + " articles"
				+ (message == null ? "" : ", " + message) + "]";
	}
}

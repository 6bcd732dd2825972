package feature.rss;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.sun.syndication.feed.synd.SyndFeed;

/**
 * The news items received, kept by subscription: the items of the RSS feeds read come in through
 * handle. Fetches collect from it; on close, each subscription's items go to the callback.
 */
public class RssStore {

	private final NewsSetMap sets = new NewsSetMap();
	private final SetVisitor callback;
	private boolean closed;

	public RssStore(SetVisitor callback) {
		this.callback = callback;
	}

	/** Adds the contract's items from the date on (all when it is null) to the batch. */
	void collect(RssContract contract, Date since, NewsEntryBatch batch) {
		List<NewsItem> found = new ArrayList<NewsItem>();
		synchronized (this) {
			if (closed) {
				return;
			}
			for (Iterator<NewsItem> it = sets.getOrCreateSet(contract).iterator(); it.hasNext();) {
				NewsItem item = it.next();
				if (since == null || (item.getDate() != null && !item.getDate().before(since))) {
					found.add(item);
				}
			}
		}
		batch.addAll(found);
	}

	static RssStore handlerFor(RssStore store) {
		return store;
	}

	/** Keeps the valid items of the feed for the request's subscription and hands them to the request. */
	void handle(FeedRequest request, SyndFeed feed) {
		NewsSet items = NewsSet.fromFeed(request.getCopyright(), feed);
		synchronized (this) {
			if (closed) {
				return;
			}
			NewsSet held = sets.getOrCreateSet(request.getContract());
			for (Iterator<NewsItem> it = items.iterator(); it.hasNext();) {
				held.add(it.next());
			}
		}
		request.getTarget().onItemUpdate(items);
	}

	public synchronized void close() {
		if (!closed) {
			closed = true;
			sets.forEachSet(callback);
		}
	}
}

package feature.rss;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The news items received, kept by subscription. Fetches collect from it; on close, each
 * subscription's items go to the callback.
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

	public synchronized void close() {
		if (!closed) {
			closed = true;
			sets.forEachSet(callback);
		}
	}
}

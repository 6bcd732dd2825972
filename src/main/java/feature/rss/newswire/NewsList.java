package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import feature.rss.BooleanPolicy;
import feature.rss.FeedManager;
import feature.rss.NewsEntryBatch;
import feature.rss.NewsItem;
import feature.rss.NewsSet;
import feature.rss.RssItemListener;
import feature.rss.RssManager;

import jclient.AppContext;

/**
 * The latest headlines that the news feeds bring: at most its capacity, newest first, and only
 * the items of at least the minimum score. The controller hears of each change.
 */
public class NewsList implements RssItemListener {

	private final NewswireController controller;
	private final int capacity;
	private final int minScore;
	private final LinkedList<NewsItem> items = new LinkedList<NewsItem>();
	private final FeedManager feeds;

	public NewsList(NewswireController controller, int capacity, int minScore) {
		this.controller = controller;
		this.capacity = capacity;
		this.minScore = minScore;
		RssManager manager = AppContext.getInstance().getServices().getRssManager();
		feeds = manager == null ? null : manager.getFeeds();
		if (feeds != null) {
			feeds.addListener(this);
		}
	}

	public synchronized List<NewsItem> getItems() {
		return new ArrayList<NewsItem>(items);
	}

	/** Takes in the items; returns whether the list changed. */
	boolean addAll(Collection<NewsItem> news) {
		boolean changed = false;
		synchronized (this) {
			for (NewsItem item : news) {
				if (item.getScore() < minScore || items.contains(item)) {
					continue;
				}
				int i = 0;
				while (i < items.size() && items.get(i).getUpdatedAt() >= item.getUpdatedAt()) {
					i++;
				}
				if (i < capacity) {
					items.add(i, item);
					changed = true;
				}
			}
			while (items.size() > capacity) {
				items.removeLast();
			}
		}
		if (changed) {
			controller.newsChanged(this);
		}
		return changed;
	}

	public void clear() {
		synchronized (this) {
			items.clear();
		}
		controller.newsChanged(this);
	}

	@Override
	public void onItem(NewsSet item) {
		addAll(item.copy());
	}

	@Override
	public void onItemUpdate(NewsSet item) {
		addAll(item.copy());
	}

	@Override
	public void onStatus(NewsEntryBatch status) {
		addAll(status.snapshot());
	}

	/** An error of the feeds leaves the headlines as they are. */
	@Override
	public void onError(BooleanPolicy error) {
	}

	public void dispose() {
		if (feeds != null) {
			feeds.removeListener(this);
		}
		synchronized (this) {
			items.clear();
		}
	}
}

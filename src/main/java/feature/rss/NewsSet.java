/*
 * Duplicate-free, unordered set of news entries that relies on each entry's equals and hashCode.
 * It is filled from a parsed feed's valid entries, from single entries or from a batch snapshot,
 * and is read through iterator, size, contains and copy. The set itself takes no lock.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NewsSet {

	private final Set<NewsItem> items = new HashSet<NewsItem>();

	public Iterator<NewsItem> iterator() {
		// The iterator walks the live set, so removing through it changes this set.
		return items.iterator();
	}

	public int size() {
		return items.size();
	}

	public NewsSet() {
	}

	public NewsSet(final FeedEntry ei) {
		add(ei);
	}

	public Set<NewsItem> copy() {
		return new HashSet<NewsItem>(items);
	}

	/**
	 * Builds a set from the valid entries of the feed.
	 */
	@SuppressWarnings("unchecked")
	public static NewsSet fromFeed(final CopyrightInfo copyright, final SyndFeed feed)
	{
		final NewsSet d = new NewsSet();
		// feed.getEntries() returns a raw list, hence the unchecked warning suppressed above.
		final List<SyndEntryImpl> items = feed.getEntries();
		int i = 0;
		for (; i < items.size(); ++i)
		{
			final SyndEntryImpl feedEntry = items.get(i);
			final FeedEntry ei = FeedEntry.fromEntry(copyright, feedEntry);

			// Skips entries that FeedEntry.fromEntry returns as null or that report themselves
			// invalid.
			if ((ei != null) && (ei.isValid()))
			{
				d.add(ei);
			}
		}
		return d;
	}

	/**
	 * Adds an item to the set.
	 *
	 * @param ei entry to add; null is ignored
	 */
	public void add(final NewsItem ei)
	{
		if (ei != null)
		{
			items.add(ei);
		}
	}

	@Override
	public String toString()
	{
		return "NewsSet [" + size() + "]";
	}

	public void addAll(NewsEntryBatch news1)
	{
		if (news1 != null)
		{
			// Holds the batch's lock object while taking the snapshot and copying it.
			synchronized (news1.lock())
			{
				Collection<NewsItem> news = news1.lock().snapshot();
				items.addAll(news);
			}
		}
	}

	public boolean contains(NewsItem ni)
	{
		return items.contains(ni);
	}
}

/*
 * Tracks the articles one subscriber receives and the subscriptions behind them. Storage is
 * delegated to a private NewsIndex, and each article is attached to or detached from the
 * subscriber's logger as it enters or leaves. The destroyed, active, rss and enabled flags are
 * read and written under the instance lock. Each instance takes a sequential id from a shared
 * counter for its string form.
 */
package feature.rss;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Article;
import jclient.ClassLogger;
import jclient.Logger;

public class NewsSubscriber
{
	private static final AtomicInteger idCounter = new AtomicInteger();
	/**
	 * Ids start at 0 and increase across all instances in the process.
	 */
	private final int id = idCounter.getAndIncrement();

	private boolean destroyed;
	private boolean active;
	/**
	 * Starts true, while destroyed, active and enabled start false.
	 */
	private boolean rss = true;

	private final NewsIndex index = new NewsIndex();

	private final Logger logger = new ClassLogger(NewsSubscriber.class);
	private boolean enabled;

	synchronized boolean isDestroyed()
	{
		return destroyed;
	}

	synchronized boolean isActive()
	{
		return active;
	}

	synchronized boolean isRss()
	{
		return rss;
	}

	public synchronized boolean isEnabled()
	{
		return enabled;
	}

	synchronized void setDestroyed(boolean destroyed)
	{
		this.destroyed = destroyed;
	}

	synchronized void setActive(boolean active)
	{
		this.active = active;
	}

	public synchronized void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public synchronized void setRss(boolean rss)
	{
		this.rss = rss;
	}

	NewsSubscriber()
	{}

	/**
	 * Adds an item to be received along with a subscription for it.
	 */
	void addItem(final Article item, final RssContract key, boolean fromPatterns)
	{
		item.attach(logger);
		// fromPatterns is passed as the pin flag, so adding with it set makes isSubscribed true
		// for that key.
		index.add2(item, key, fromPatterns);
	}

	public boolean isSubscribed(final RssContract key)
	{
		// True only for pinned keys; a key added without pinning is accepted but not reported as
		// subscribed.
		return index.isPinned(key);
	}

	/**
	 * Removes an item from the subscription.
	 */
	Collection<RssContract> removeItem(final Article item)
	{
		// Detaches the article even when it is not in the index.
		item.detach(logger);
		return index.remove(item);
	}

	/**
	 * Returns all items that have been added.
	 */
	public Collection<Article> getItems()
	{
		return index.getItems();
	}

	/**
	 * Removes all items from the subscription.
	 */
	Collection<RssContract> clearAll()
	{
		return index.clear(logger);
	}

	Collection<Article> getItemsFor(final RssContract subscription)
	{
		return index.getItemsFor(subscription);
	}

	void collectItems(final Collection<Integer> ids, final Collection<Article> output)
	{
		index.collectItemsByIds(ids, output);
	}

	/**
	 * Returns made subscriptions.
	 */
	Collection<RssContract> getSubscriptions()
	{
		return index.getSubscriptions();
	}

	@Override
	public String toString()
	{
		// Example output: "NewsSubscriber[3], rss,ecs count=1 : A", with the summary appended
		// after a bare comma only when it is non-empty.
		final StringBuilder sb = new StringBuilder();
		sb.append("NewsSubscriber[").append(id).append("]");

		if (destroyed)
		{
			sb.append(", destroyed");
		}

		if (active)
		{
			sb.append(", active");
		}

		if (rss)
		{
			sb.append(", rss");
		}

		final String summary = index.getSummary();
		if (summary != null)
		{
			if (summary.length() > 0)
			{
				sb.append(",");
				sb.append(summary);
			}
		}

		return sb.toString();
	}
}

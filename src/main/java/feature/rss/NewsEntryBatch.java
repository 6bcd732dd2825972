package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The news items one fetch brought. Readers copy them under lock() with snapshot().
 */
public class NewsEntryBatch {

	private final List<NewsItem> items = new ArrayList<NewsItem>();

	public NewsEntryBatch lock() {
		return this;
	}

	public synchronized Collection<NewsItem> snapshot() {
		return new ArrayList<NewsItem>(items);
	}

	public synchronized void addAll(Collection<NewsItem> more) {
		items.addAll(more);
	}

	@Override
	public String toString() {
		return "NewsEntryBatch [" + snapshot().size() + "]";
	}
}

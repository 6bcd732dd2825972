/*
 * Holds a search text and the news items found for it, for reading and logging.
 */
package feature.rss.research;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import feature.rss.NewsItem;

/**
 * The news items whose headline holds the searched text.
 */
public class ResearchResult {

	private final String query;
	private final List<NewsItem> items;

	public ResearchResult(String query, List<NewsItem> items) {
		this.query = query;
		// The list is copied and then wrapped, so later changes to the caller's list do not reach
		// this result.
		this.items = Collections.unmodifiableList(new ArrayList<NewsItem>(items));
	}

	public List<NewsItem> getItems() {
		return items;
	}

	@Override
	public String toString() {
		return "ResearchResult[" + query + ": " + items.size() + "]";
	}
}

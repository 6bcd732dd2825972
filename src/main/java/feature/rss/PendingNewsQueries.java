package feature.rss;

import java.util.ArrayList;
import java.util.List;

/**
 * News queries that are waiting to be handled; they are handed on with replayTo.
 */
public class PendingNewsQueries {

	private final List<NewsQuery> queries = new ArrayList<NewsQuery>();

	public synchronized void merge(PendingNewsQueries other) {
		queries.addAll(other.copy());
	}

	public synchronized void clear() {
		queries.clear();
	}

	public void replayTo(NewsQueryListener listener) {
		for (NewsQuery query : copy()) {
			listener.onItem(query);
		}
	}

	private synchronized List<NewsQuery> copy() {
		return new ArrayList<NewsQuery>(queries);
	}
}

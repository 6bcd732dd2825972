package feature.rss;

/**
 * Starts and stops the fetcher's feeds, and fetches a range of a request's rows again.
 */
class FeedController {

	final FeedFetcher manager;

	FeedController(FeedFetcher manager) {
		this.manager = manager;
	}

	void start() {
		manager.setRunning(true, false);
	}

	void stop() {
		manager.setRunning(false, false);
	}

	/** Fetches the query again when the rows from start to end show some of its items. */
	void update(int start, int end, NewsQuery query) {
		if (start < end && start < query.getTarget().getItemCount()) {
			manager.submit(query);
		}
	}
}

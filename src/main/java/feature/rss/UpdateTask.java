/*
 * Runs a deferred update for the start and end values and the given query on the feed service's
 * controller, which it finds through the owner's manager.
 */
package feature.rss;

class UpdateTask implements Runnable {

	final int start;
	final int end;
	final NewsQuery request;
	final FeedController owner;

	UpdateTask(FeedController owner, int start, int end, NewsQuery query) {
		this.owner = owner;
		this.start = start;
		this.end = end;
		this.request = query;
	}

	@Override
	public void run() {
		FeedFetcher.serviceOf(owner.manager).controller().update(start, end, request);
	}
}

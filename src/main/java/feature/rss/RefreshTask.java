/*
 * Runnable that asks the given feed fetcher to refresh when run.
 */
package feature.rss;

class RefreshTask implements Runnable {

	final FeedFetcher service;

	RefreshTask(FeedFetcher service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.refresh();
	}
}

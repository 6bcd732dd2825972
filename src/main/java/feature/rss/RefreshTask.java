package feature.rss;

/**
 * Wraps a service refresh so it can run on an executor.
 */
class RefreshTask implements Runnable {

	final FeedManager2 service;

	RefreshTask(FeedManager2 service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.refresh();
	}
}

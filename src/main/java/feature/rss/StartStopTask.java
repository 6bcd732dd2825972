/*
 * Toggles the feed service: it stops the controller when the fetcher state reports running and
 * starts it otherwise, with both found through the owner's manager.
 */
package feature.rss;

class StartStopTask implements Runnable {

	final FeedController owner;

	StartStopTask(FeedController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (FeedFetcher.stateOf(owner.manager).isRunning()) {
			FeedFetcher.serviceOf(owner.manager).controller().stop();
		} else {
			FeedFetcher.serviceOf(owner.manager).controller().start();
		}
	}
}

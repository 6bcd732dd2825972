package feature.rss;

class StartStopTask implements Runnable {

	final FeedController owner;

	StartStopTask(FeedController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Toggles the service: stops it when running, otherwise starts it.
		if (FeedManager2.stateOf(owner.manager).isRunning()) {
			FeedManager2.serviceOf(owner.manager).controller().stop();
		} else {
			FeedManager2.serviceOf(owner.manager).controller().start();
		}
	}
}

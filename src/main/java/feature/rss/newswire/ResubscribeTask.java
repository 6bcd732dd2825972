package feature.rss.newswire;

/**
 * Asks the feed's view for its news again once the connection is back.
 */
class ResubscribeTask implements Runnable {

	final ConnectionStateListener owner;

	ResubscribeTask(ConnectionStateListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		NewswireFeed.getController(owner.owner).resubscribe();
	}
}

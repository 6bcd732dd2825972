package feature.rss.newswire;

/**
 * Empties the feed's headlines while the connection is down.
 */
class ClearNewswireTask implements Runnable {

	final ConnectionStateListener owner;

	ClearNewswireTask(ConnectionStateListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		NewswireFeed.getNewsList(owner.owner).clear();
	}
}

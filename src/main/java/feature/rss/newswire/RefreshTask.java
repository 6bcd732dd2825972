/*
 * Runnable form of the panel's static refresh, so the refresh can be queued and run later.
 */
package feature.rss.newswire;

/**
 * Refreshes the newswire panel.
 */
class RefreshTask implements Runnable {
	
	final NewswirePanel owner;
	
	RefreshTask(NewswirePanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		NewswirePanel.refresh(owner);
	}
}

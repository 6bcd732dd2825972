/*
 * Runnable that calls the state's static refreshView, so a view refresh can be queued and run
 * later.
 */
package feature.rss.newswire;

/**
 * Refreshes the newswire view.
 */
class ViewRefreshTask implements Runnable {
	final NewswireState owner;
	ViewRefreshTask(NewswireState owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		NewswireState.refreshView(owner );
	}
}

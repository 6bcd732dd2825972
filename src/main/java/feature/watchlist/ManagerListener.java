package feature.watchlist;

import jutils.PropertyObserver;

/**
 * Processes the manager's pending entries when the sidecar holder notifies.
 */
class ManagerListener implements PropertyObserver<Object> {

	/** The manager. */
	final WatchlistManager manager;

	/**
	 * Instantiates a new manager listener.
	 *
	 * @param watchlistManager the watchlist manager
	 */
	ManagerListener(WatchlistManager watchlistManager) {
		manager = watchlistManager;
	}

	@Override
	public void onChanged(Object sidecar) {
		// The argument is ignored; any notification drains the queue.
		WatchlistManager.runQueue(manager);
	}
}

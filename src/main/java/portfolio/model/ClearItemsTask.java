package portfolio.model;

/**
 * Drops the updater's stored requests and its listener, so nothing is passed on after the
 * investment is cleaned up.
 */
class ClearItemsTask implements Runnable {
	final DeferredListUpdater updater;

	ClearItemsTask(DeferredListUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		DeferredListUpdater.getItems(updater).clear();
		DeferredListUpdater.setListener(updater, null);
	}
}

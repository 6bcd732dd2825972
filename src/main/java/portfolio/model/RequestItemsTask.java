package portfolio.model;

import java.util.ArrayList;
import java.util.List;

import jalrotor.models.Callback;

import jfix.TransferRequest;

/**
 * Makes the callback the updater's listener and hands it the requests stored so far; each later
 * request then reaches it through NotifyTask.
 */
class RequestItemsTask implements Runnable {
	final DeferredListUpdater updater;
	final Callback<List<TransferRequest>> callback;

	RequestItemsTask(DeferredListUpdater updater, Callback<List<TransferRequest>> callback) {
		this.updater = updater;
		this.callback = callback;
	}

	@Override
	public void run() {
		DeferredListUpdater.setListener(updater, callback);
		callback.execute(new ArrayList<TransferRequest>(DeferredListUpdater.getItems(updater)));
	}
}

/*
 * Callback for a fetched contract entry. Unless the manager is destroyed or the request is closed,
 * it registers the entry's cached contracts as subscriptions of the request and asks the manager
 * to refresh that request. It then tells the optional listener.
 */
package feature.rss;

import jalrotor.models.Callback;

import jclient.ContractEntry;

import trader.common.data.AsyncListener;

/**
 * Adds the subscriptions of a fetched combo leg entry to the request and fetches its news.
 */
class EntryLoadHandler implements Callback<ContractEntry> {

	final RssManager manager;
	final RssAggregator<NewsItem> aggregator;
	final AsyncListener listener;

	EntryLoadHandler(RssManager manager, RssAggregator<NewsItem> aggregator, AsyncListener listener) {
		this.manager = manager;
		this.aggregator = aggregator;
		this.listener = listener;
	}

	@Override
	public void execute(ContractEntry entry) {
		// A late callback after teardown must return here, so that no subscriptions are added for
		// a closed request.
		if (manager.isDestroyed() || aggregator.isClosed()) {
			return;
		}
		RssManager.sourceRegistryOf(manager).addContracts(aggregator, RssManager.contractCacheOf(manager).getContracts(entry));
		manager.refresh(aggregator);
		// The listener may be null, and it is told only after refresh(aggregator) has returned.
		if (listener != null) {
			listener.onAsyncLoaded();
		}
	}
}

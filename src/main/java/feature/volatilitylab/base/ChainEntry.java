package feature.volatilitylab.base;

import jclient.AppContext;

import elrelin.SecDefResponse;
import elrelin.TickerList;

import jcomb.SecDefCallback;

/**
 * The options of one expiry of an underlying, asked of the server once; the answer is handed to
 * the waiting handlers on the event thread.
 */
class ChainEntry extends CacheEntry<ChainKey, TickerList> implements SecDefCallback {

	ChainEntry(ChainKey key) {
		super(key);
	}

	@Override
	void request() {
		if (!AppContext.getInstance().requestOptionChain(getKey().getUnderlying(), getKey().getExpiry(), this)) {
			AppContext.getInstance().runLater(new ResultDeliverer(this, null));
		}
	}

	@Override
	public void onSecDefChanged(TickerList quotes) {
		SecDefResponse response = new SecDefResponse();
		response.items().addAll(quotes);
		AppContext.getInstance().runLater(new ResultDeliverer(this, response));
	}

	static void deliver(ChainEntry entry, TickerList items) {
		entry.deliver(items);
	}
}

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

	private volatile boolean m_refused;

	ChainEntry(ChainKey key) {
		super(key);
	}

	/** A request that was refused, e.g. while not connected, is asked again. */
	@Override
	boolean isStale() {
		return m_refused;
	}

	@Override
	void request() {
		if (!AppContext.getInstance().requestOptionChain(getKey().getUnderlying(), getKey().getExpiry(), this)) {
			m_refused = true;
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

/*
 * Hands each expiry's listener the implied volatility of a contract's expiry, read from the
 * contract's market record on every update. subscribe attaches to the record once and delivers the
 * current values straight away. onRecords looks up each listener's key in the record's per-expiry
 * volatilities. If the key is absent, the listener gets the contract's overall implied volatility
 * instead. desubscribe detaches, and destroy also drops the listeners.
 */
package feature.volatilitylab.volatilitycharttool;

import java.util.HashMap;
import java.util.Map;

import jalrotor.models.Callback;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.record.ExpiryVolatilities;
import jclient.record.KeepAlivePreference;
import jclient.record.Subscribable;

import jutils.ChartUtils;

import obtator.trader.common.Disposable;

import solleza.data.MarkerPrice;
import solleza.data.PriceSnapshot;

/**
 * Follows the implied volatility of a contract for some expiries (yyyyMMdd): while subscribed, each
 * update of the contract's market record hands each expiry's listener the volatility of that
 * expiry, or the contract's own implied volatility when the record has none per expiry.
 */
public class VolatilitySubscription implements Subscribable, Disposable, RecordListener {
	private final String owner;
	private final Article contract;
	private final Map<String, Callback<PriceSnapshot>> listeners;
	private MarketRecord record;

	@SuppressWarnings("unchecked")
	public VolatilitySubscription(String owner, Article contract, HashMap listeners) {
		this.owner = owner;
		this.contract = contract;
		// The raw map is copied into a typed map, so later changes to the caller's map do not
		// reach this subscription.
		this.listeners = new HashMap<String, Callback<PriceSnapshot>>(listeners);
	}

	@Override
	public void subscribe() {
		// A second call while attached does nothing, and an empty contract is never attached.
		if (record == null && !Article.isEmpty(contract)) {
			record = contract.getMarketData().getRecord(KeepAlivePreference.AS_IS);
			MarkerPrice.IMPL_VOL.subscribe(record, this);
			// Delivers the values the record already holds, without waiting for the next update.
			onRecords(null);
		}
	}

	@Override
	public void desubscribe() {
		// The record is cleared after detaching, so a later subscribe attaches again and onRecords
		// stops delivering.
		if (record != null) {
			MarkerPrice.IMPL_VOL.desubscribe(record, this);
			record = null;
		}
	}

	@Override
	public void destroy() {
		desubscribe();
		listeners.clear();
	}

	@Override
	public void onRecords(RecordIds ids) {
		// Read once into a local, so a desubscribe during the loop cannot turn the record null
		// halfway through.
		MarketRecord current = record;
		if (current == null) {
			return;
		}
		ExpiryVolatilities perExpiry = current.getExpiryVols();
		for (Map.Entry<String, Callback<PriceSnapshot>> e : listeners.entrySet()) {
			Double value = perExpiry == null ? null : perExpiry.getValues().get(e.getKey());
			// Example: with listeners keyed A and B and per-expiry values holding only A as 0.25,
			// A gets 0.25 and B gets the contract's own implied volatility.
			double volatility = value != null ? value.doubleValue() : MarkerPrice.IMPL_VOL.getPrice(current);
			// Invalid values are skipped, so a listener may get nothing on an update.
			if (ChartUtils.isValid(volatility)) {
				e.getValue().execute(new PriceSnapshot(MarkerPrice.IMPL_VOL, volatility));
			}
		}
	}

	@Override
	public String toString() {
		return owner + ":" + contract;
	}
}

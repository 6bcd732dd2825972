/*
 * Feeds one UnderlyingMonitor from two sources: price events update the monitor's price in the
 * underlying's currency, and record changes are applied through applyRecord. Both are dropped
 * while the monitor has no underlying or no price registry. The frozen state is read from the
 * monitor.
 */
package nia;

import jclient.MarketRecord;
import jclient.RecordIds;

import jclient.record.FrozenStateAware;
import jclient.record.RecordChangeListener;
import jclient.record.RecordListenerBase;

import optionmodel.PriceEvent;
import optionmodel.PriceListener;

class ObserverListener extends RecordListenerBase implements PriceListener, RecordChangeListener, FrozenStateAware {
	@Override
	public boolean isFrozen() {
		return monitor.isFrozenActive();
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void onPrice(PriceEvent event) {
		double price = event.getPrice();

		// just do not allow invalid prices
		if (!UnderlyingMonitor.isValidPrice(price)) {
			// Prices that UnderlyingMonitor.isValidPrice rejects are dropped before any other
			// check.
			return;
		}
		if (monitor.getUnderlying() == null || monitor.getPriceRegistry() == null) {
			return;
		}

		String currency = monitor.getUnderlying().getCurrency();
		monitor.updatePrice(price, currency, event.getTime());
	}

	@Override
	public void onRecordChanged(RecordIds monitorModel) {
		if (monitor.getUnderlying() == null || monitor.getPriceRegistry() == null) {
			return;
		}

		MarketRecord rec = (MarketRecord) monitorModel;
		// Passes false here, while UnderlyingObserverTask passes true when it reapplies the record
		// after a frozen-state change.
		monitor.applyRecord(rec, false);
	}

	ObserverListener(UnderlyingMonitor monitor) {
		this.monitor = monitor;
	}

	final UnderlyingMonitor monitor;
}

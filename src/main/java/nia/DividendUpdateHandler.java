package nia;

import feature.dividends.DividendData;
import feature.dividends.DividendHandler;

/** Hands each update of a contract's dividend data to the listener that added it, which processes it again. */
class DividendUpdateHandler implements DividendHandler {
	final DividendScheduleListener listener;
	final DividendData data;

	DividendUpdateHandler(DividendScheduleListener listener, DividendData data) {
		this.listener = listener;
		this.data = data;
	}

	public void onUpdate(DividendData updated) {
		listener.onDividends(updated);
	}
}

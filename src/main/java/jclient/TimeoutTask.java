/*
 * Scheduled market data check for a subscriber that returns without action if a response has
 * already arrived. Otherwise, if the check made at construction returned false, it checks again
 * and asks for another timeout to be scheduled; if that check had returned true, it calls
 * onTimeout.
 */
package jclient;

import obtator.jutils.thread.ScheduledTask;

class TimeoutTask implements ScheduledTask {

	private boolean temp;

	final private MarketDataSubscriber callback;
	final private int timeout;

	TimeoutTask(MarketDataSubscriber con, int timeout2) {
		callback = con;
		timeout = timeout2;
		temp = MarketDataSubscriber.checkMarketData(callback);
	}

	@Override
	public int getDelay() {
		// The task fires at half the timeout, for example 10000 gives 5000, and integer division
		// drops an odd remainder.
		return timeout / 2;
	}

	@Override
	public void run() {
		if (AppContext.flowFlag == 0) {
			if (MarketDataSubscriber.getResponded(callback).get()) {
				return;
			}
		}
		// no data yet - recheck and schedule another timeout
		if (AppContext.flowFlag == 0) {
			if (!temp) {
				temp = MarketDataSubscriber.checkMarketData(callback);
				MarketDataSubscriber.scheduleTimeoutFor(callback, timeout);
				if (AppContext.flowFlag == 0) {
					return;
				}
			}
		}
		callback.onTimeout();
	}

	@Override
	public String toString() {
		return "MomentaryObserverBondMultTimeout conid:" + 
				MarketDataSubscriber.getContract(callback).getConid() + " time:"+timeout;
	}
}

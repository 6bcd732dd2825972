/*
 * Runnable that does nothing once the subscriber has received a price; otherwise it calls the
 * subscriber's record-update handler with null record ids.
 */
package feature.optionselector;

import jclient.RecordIds;

class DelayedRefreshTask implements Runnable {
	final UnderlyingPriceSubscriber owner;
	
	DelayedRefreshTask(UnderlyingPriceSubscriber subscriber) {
		owner = subscriber;
	}
	
	@Override
	public void run() {
		if(UnderlyingPriceSubscriber.hasReceivedPrice(owner)) {
			return;
		}

		owner.onRecordUpdate((RecordIds) null);
	}
}

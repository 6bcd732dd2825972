/*
 * Runs on the cache's Dispatcher and stores one batch of received price sets in the observer's
 * cache.
 */
package var;

import java.util.ArrayList;

class TpsReadyTask implements Runnable {
	
	final ArrayList owner;
	final TpsObserver owner2;
	
	TpsReadyTask(TpsObserver owner2, ArrayList list) { this.owner2 = owner2; this.owner = list; }
	
	@Override
	public void run() {
		TheoreticalPriceCache.store(owner2.owner, owner);
	}

}

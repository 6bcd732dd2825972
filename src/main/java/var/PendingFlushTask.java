/*
 * Drains the owner ScenarioPricer's pending queue: it copies and clears the queue while holding
 * the queue's own lock, then flushes the copy outside the lock, skipping the flush when nothing
 * was queued.
 */
package var;

import java.util.ArrayList;
import java.util.List;

import obtator.jutils.DebugFlags;

class PendingFlushTask
	implements Runnable {
	
	final ScenarioPricer owner;
	
	PendingFlushTask(ScenarioPricer owner) { this.owner = owner; }
	
	@Override
	public void run() {
		int flag = TheoreticalPriceCache.flag;
		List vs = new ArrayList();
		synchronized (ScenarioPricer.queueOf(owner)) {
			// Copying before clearing lets flush run without the lock, so other threads can keep
			// adding to the queue.
			vs = new ArrayList(ScenarioPricer.queueOf(owner));
			ScenarioPricer.queueOf(owner).clear();
		}
		if (vs.size() > 0) {
			ScenarioPricer.flush(owner, vs);
		}
		// advance the shared flag while the debug flag is set
		if(DebugFlags.active)
		{
			flag++;
			TheoreticalPriceCache.flag = flag;
		}
	}

}

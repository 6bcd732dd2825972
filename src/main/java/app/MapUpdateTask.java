/*
 * Runnable that defers one map update, handing its updater, contract item and target map to
 * MapUpdater.applyUpdate when it runs.
 */
package app;

import java.util.Map;

class MapUpdateTask implements Runnable {
	final ContractItem taskContract;
	final Map taskTarget;
	final MapUpdater outer;

	MapUpdateTask(MapUpdater u, ContractItem k, Map m) {
		outer = u;
		taskContract = k;
		taskTarget = m;
	}

	@Override
	public void run() {
		MapUpdater.applyUpdate(outer, taskContract, taskTarget);
	}
}

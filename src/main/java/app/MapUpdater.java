package app;

import java.util.Map;

import jutils.ChartUtils;

/**
 * Applies the updates of contracts to maps of values by contract on the event thread, where the
 * views that read the maps run.
 */
class MapUpdater {

	/** Applies the item's update to the map later, on the event thread. */
	void update(ContractItem item, Map target) {
		ChartUtils.invokeLater(new MapUpdateTask(this, item, target));
	}

	/** Puts the item's value into the map under its contract, or takes the contract out for a null value. */
	@SuppressWarnings("unchecked")
	static void applyUpdate(MapUpdater updater, ContractItem item, Map target) {
		if (item.value == null) {
			target.remove(item.contract);
		} else {
			target.put(item.contract, item.value);
		}
	}
}

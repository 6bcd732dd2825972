package trader.option.data;

import elrelin.SecurityDefinition;

/**
 * Receives the contracts an option chain shows: their definitions, or null when there are none.
 */
public interface OptionDataListener {
	void onContractsReceived(SecurityDefinition[] definitions);
}

package trader.option.combo;

import elrelin.TickerList;

/**
 * A leg column whose choices come from the option chain that the layout loads.
 */
interface TickerListColumn {

	void loadChoices(TickerList contracts);
}

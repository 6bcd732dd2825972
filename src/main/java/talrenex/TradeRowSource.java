package talrenex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.PositionRow;

/**
 * The rows of the trade window: one per position of the trade store, the same row for a position
 * from one reading to the next.
 */
class TradeRowSource {

	private final TradeStore store;
	private final Map<ContractTrades, PositionRow> rows = new LinkedHashMap<ContractTrades, PositionRow>();

	TradeRowSource(TradeStore store) {
		this.store = store;
	}

	synchronized List<PositionRow> getRows() {
		for (ContractTrades trades : store.getAllContractTrades()) {
			if (!rows.containsKey(trades)) {
				rows.put(trades, new PositionRow(trades.getAccount(), trades));
			}
		}
		return new ArrayList<PositionRow>(rows.values());
	}
}

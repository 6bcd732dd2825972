package talrenex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.PositionRow;
import jclient.record.RecordListener;

/**
 * The rows of the trade window: one per position of the trade store, the same row for a position
 * from one reading to the next. The watcher hears of the market data of the rows' contracts.
 */
class TradeRowSource {

	private final TradeStore store;
	private final RecordListener watcher;
	private final Map<ContractTrades, PositionRow> rows = new LinkedHashMap<ContractTrades, PositionRow>();

	TradeRowSource(TradeStore store, RecordListener watcher) {
		this.store = store;
		this.watcher = watcher;
	}

	synchronized List<PositionRow> getRows() {
		for (ContractTrades trades : store.getAllContractTrades()) {
			if (!rows.containsKey(trades)) {
				rows.put(trades, new PositionRow(trades.getAccount(), trades));
				if (trades.getContract() != null) {
					trades.getContract().getRecord().addRecordListener(watcher, 0);
				}
			}
		}
		return new ArrayList<PositionRow>(rows.values());
	}

	/** The window closed: the watcher hears no more. */
	synchronized void stop() {
		for (ContractTrades trades : rows.keySet()) {
			if (trades.getContract() != null) {
				trades.getContract().getRecord().removeRecordListener(watcher);
			}
		}
	}
}

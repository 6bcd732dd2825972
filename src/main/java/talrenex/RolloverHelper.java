package talrenex;

import java.util.ArrayList;
import java.util.List;

import feature.optionhedger.rollover.RolloverItem;

import jalrotor.def.AccountSpec;

import jclient.Article;

/**
 * Collects the positions of an account that are to be rolled into a target contract: each position
 * whose contract passes the filter becomes an item of its size, with its average cost and
 * unrealized P&L.
 */
public class RolloverHelper {

	private final Article target;

	public RolloverHelper(Article target) {
		this.target = target;
	}

	/** The items of the account's positions in the trade store that the filter chooses. */
	public List<RolloverItem> collect(TradeStore store, AccountSpec account, RolloverFilter filter) {
		List<RolloverItem> items = new ArrayList<RolloverItem>();
		RolloverCollector collector = new RolloverCollector(this, filter, items);
		for (ContractTrades trades : store.getAllContractTrades()) {
			if (trades.getAccount().equals(account)) {
				collector.accept(trades.getContract(), trades);
			}
		}
		return items;
	}

	static Article getTarget(RolloverHelper helper) {
		return helper.target;
	}

	static void fill(RolloverHelper helper, PositionData position, RolloverItem item) {
		item.setAvgCost(position.getCalcResult().getValue());
		item.setUnrealizedPnl(position.getUnrealizedPnl());
	}
}

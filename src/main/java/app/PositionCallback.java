/*
 * Handles the answer to one basket line's contract query. The importer, counter, positions map and
 * portfolio name are only handed on to the importer. A found contract's conid goes to
 * callAddPosition with the line's quantity. A missing contract is logged with the key and the
 * reason, and the line goes to callRejectItem.
 */
package app;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jbasket.BasketItem;

import jclient.Article;
import jclient.ContractKey;
import jclient.QueryListener;

/**
 * Waits for the contract query of a basket line: the contract found becomes a position of the
 * imported portfolio, a line with none is rejected.
 */
class PositionCallback implements QueryListener {

	private final RiskNavImporter importer;
	private final int quantity;
	private final BasketItem item;
	/**
	 * The same counter and positions map can be passed to several callbacks.
	 */
	private final AtomicInteger checkedCount;
	private final Map<ContractID, AccountPosition> positions;
	private final String portfolioName;
	private final ContractKey key;

	PositionCallback(RiskNavImporter importer, int quantity, BasketItem item, AtomicInteger checkedCount, Map<ContractID, AccountPosition> positions,
			String portfolioName, ContractKey key) {
		this.importer = importer;
		this.quantity = quantity;
		this.item = item;
		this.checkedCount = checkedCount;
		this.positions = positions;
		this.portfolioName = portfolioName;
		this.key = key;
	}

	public void onContract(Article contract) {
		RiskNavImporter.callAddPosition(importer, contract.getConid(), portfolioName, checkedCount, positions, item, quantity);
	}

	public void onNoContract(String reason) {
		jutils.ChartUtils.log("RiskNav: no contract for " + key + ": " + reason);
		RiskNavImporter.callRejectItem(importer, item, portfolioName, positions, checkedCount, portfolioName);
	}
}

package talrenex;

import jclient.action.ActionHandler;

/**
 * Gives the contract's backout position and average price the values that the summary of the
 * account's positions has for it, for each backout event.
 */
class BackoutListener extends ActionHandler<BackoutEvent> {

	private final ContractTrades owner;

	BackoutListener(ContractTrades owner) {
		this.owner = owner;
	}

	public void onItem(BackoutEvent event) {
		TradeSummary summary = event.getSummary();
		if (summary == null || owner.getContract() == null) {
			return;
		}
		owner.adjust(summary.getConidPosition(owner.getCount(), owner.getContract().getContractKey()));
		owner.setCalc(summary.getAveragePrice(owner.getContract()));
	}
}

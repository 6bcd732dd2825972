package talrenex;

/**
 * Rebuilds the calculators of a contract's trades in the trade registry's worker, after a trade
 * changed in a way the calculator could not amend in place.
 */
class RecalcTask implements Runnable {

	private final ContractTrades owner;

	RecalcTask(ContractTrades owner) {
		this.owner = owner;
	}

	public void run() {
		synchronized (owner) {
			ContractTrades.rebuildCalculatorOf(owner);
			ContractTrades.updatePnlCalculatorOf(owner);
		}
	}
}

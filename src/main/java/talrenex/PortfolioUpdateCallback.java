package talrenex;

import app.AccountPosition;

/**
 * Publishes a contract's position update once the portfolio has its account.
 */
class PortfolioUpdateCallback implements Runnable {

	private final ContractTrades owner;
	private final AccountPosition update;

	PortfolioUpdateCallback(ContractTrades owner, AccountPosition update) {
		this.owner = owner;
		this.update = update;
	}

	public void run() {
		ContractTrades.getClientInstance().getPortfolioManager().publish(update);
	}
}

package talrenex;

import app.ConfigFlags;

/**
 * Publishes a contract's position update once the portfolio has its account.
 */
class PortfolioUpdateCallback implements Runnable {

	private final ContractTrades owner;
	private final ConfigFlags update;

	PortfolioUpdateCallback(ContractTrades owner, ConfigFlags update) {
		this.owner = owner;
		this.update = update;
	}

	public void run() {
		ContractTrades.getClientInstance().getPortfolioManager().publish(update);
	}
}

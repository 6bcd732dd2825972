package portfolio.model;

/**
 * Runs on the event thread once the orders are aggregated, so the portfolio page shows the
 * aggregated state (InvestmentModel.isDispatching is then true).
 */
class AggregationDoneTask implements Runnable {
	final OrderAggregator owner;

	AggregationDoneTask(OrderAggregator owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		InvestmentModel.getPortfolio(OrderAggregator.getOwner(owner)).notifyUpdate();
	}
}

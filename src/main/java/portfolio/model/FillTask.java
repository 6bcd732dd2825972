package portfolio.model;

import jclient.Order;

/** Applies an order's fill to its plan, on the investment's executor. */
class FillTask implements Runnable {
	final OrderCompletionListener owner;
	final Order report;

	FillTask(OrderCompletionListener owner, Order report) {
		this.owner = owner;
		this.report = report;
	}

	@Override
	public void run() {
		OrderCompletionListener.deliverFill(owner, report);
	}
}

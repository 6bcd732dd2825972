package feature.algotrader;

import jclient.AppContext;
import jclient.Order;

import jutils.ChartUtils;

/**
 * Starts the algo attached to an order, on the client's worker thread.
 */
public class AlgoLauncher {
	private final Order order;

	public AlgoLauncher(Order order) {
		this.order = order;
	}

	public void launch() {
		Object algo = order.getAlgo();
		if (algo instanceof Runnable) {
			ChartUtils.log("Starting algo of order " + order.getOrderId());
			AppContext.getInstance().execute((Runnable) algo);
		} else {
			ChartUtils.log("Order " + order.getOrderId() + " has no algo to start: " + algo);
		}
	}
}

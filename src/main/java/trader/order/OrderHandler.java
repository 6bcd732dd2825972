package trader.order;

import jclient.Order;

/** Takes an order once it has been submitted. */
public interface OrderHandler {
	/** Leaves a submitted order as it is. */
	OrderHandler DEFAULT = new OrderHandler() {
		public void handle(Order order) {
		}
	};

	void handle(Order order);
}

package trader.order;

import jclient.Order;

/** Told when an order changes, and when the server rejects it. */
public interface OrderEventListener {
	void onOrderChanged(Order order);

	void onOrderRejected(Order order);
}

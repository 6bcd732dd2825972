package trader.order;

import jclient.Order;

/** Keeps the last state of each order as the client sent it. */
public interface OrderCache {
	void update(Order order, Object snapshot);
}

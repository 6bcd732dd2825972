package trader.order;

import jclient.Order;

/** Receives an order that a request produced, with the listener that follows it. */
public interface OrderCallback extends OrderTicket {
	void onOrder(Order order, OrderListener listener);
}

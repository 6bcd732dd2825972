package trader.order;

import jclient.Order;

/**
 * Fills in an order before it is sent.
 */
public interface OrderPreparer {
	void prepare(Order order, OrderTicket hotkeyUi);
}

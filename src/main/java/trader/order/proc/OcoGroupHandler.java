package trader.order.proc;

import jclient.Order;
import jclient.order.OcoScope;

/**
 * Checks an order, with the orders of its OCO group that the scope takes in, before it is sent.
 * The result of the last check stays until reset.
 */
public interface OcoGroupHandler {
	boolean validate(Order order, OcoScope scope);

	ValidationResult getResult();

	void reset();
}

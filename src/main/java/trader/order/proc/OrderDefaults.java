package trader.order.proc;

import jclient.AppContext;
import jclient.Order;

/**
 * Fills in what an order built by the client itself leaves open: an order without an account
 * goes to the default account.
 */
public final class OrderDefaults {

	private OrderDefaults() {
	}

	public static void apply(Order order) {
		if (order.getAccount() == null && order.getAccountSpec() == null) {
			order.setAccountSpec(AppContext.instance().getAccountManager().getDefaultAccount());
		}
	}
}

package trader.action;

/**
 * A window model that has orders of its own, which the order actions act on.
 */
public interface OrdersAware {
	IOrders getIOrders();
}

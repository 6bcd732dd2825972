package trader.action;

/**
 * Hands the orders it shows to the order actions.
 */
public interface OrdersProvider {

	IOrders getIOrders();
}

package trader.order;

/**
 * Shows the state of an order the user sent.
 */
public interface OrderStatus {

	void setStatus(String status);
}

package trader.order;

import jclient.Order;

/**
 * Follows an order: its changes, and its fills. A listener overrides what it serves; a change
 * hands on to onOrder, a fill to onOrderChanged. As an order callback, it follows the order that
 * it is handed.
 */
public interface OrderListener extends OrderCallback {
	/** Follows the live orders that reach the client from the server. */
	OrderListener LIVE = new OrderListener() {
	};

	default void onOrderChanged(Order order, boolean sizeChanged) {
		onOrder(order);
	}

	default void onOrder(Order order) {
	}

	default void onFill(Order order, OrderContext context) {
		onOrderChanged(order, false);
	}

	default void onOrder(Order order, OrderListener listener) {
		onOrder(order);
	}
}

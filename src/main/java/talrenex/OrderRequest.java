package talrenex;

import jclient.Order;

/**
 * A what-if request of an order: asked when the user opens its confirmation, or in the
 * background (the user is not waiting for its answer).
 */
public class OrderRequest {
	private final Order order;
	private final boolean background;

	public OrderRequest(Order order, boolean background) {
		this.order = order;
		this.background = background;
	}

	public Order getOrder() {
		return order;
	}

	public boolean isBackground() {
		return background;
	}
}

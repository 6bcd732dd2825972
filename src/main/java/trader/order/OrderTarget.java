package trader.order;

/** Where an order is sent to be shown: the order tickets of one window group, or the ticket that takes it. */
public class OrderTarget {
	/** Every ticket of the order's window group. */
	public static final OrderTarget GROUP = new OrderTarget();
}

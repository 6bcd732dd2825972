package talrenex.history;

import jclient.Order;

/**
 * A completed order as the order history keeps it: the order, and whether its cancel was asked for
 * by the user.
 */
public class OrderRecord {

	private final Order m_order;
	private final boolean m_cancelledByUser;

	public OrderRecord(Order order, boolean cancelledByUser) {
		m_order = order;
		m_cancelledByUser = cancelledByUser;
	}

	/** The order was cancelled without the user asking for it. */
	public boolean isCancelledBySystem() {
		return m_order.isCancelled() && !m_cancelledByUser;
	}
}

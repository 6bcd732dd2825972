package trader.order;

import jclient.Order;

/** Prepares the hedge of a root order before it is sent. */
public interface HedgeHandler {
	void prepare(Order rootOrder);
}

package trader.order;

import jclient.Order;

/**
 * Sends the two orders of a pair, the second one first.
 */
class ReversePairHandler implements OrderPairHandler {

	@Override
	public void handlePair(Order o1, Order o2) {
		OrderSession.getInstance().transmit(o2, false, false, false);
		OrderSession.getInstance().transmit(o1, false, false, false);
	}
}

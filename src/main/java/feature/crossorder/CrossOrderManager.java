package feature.crossorder;

import jclient.Order;

import jfix.Side;

import trader.order.proc.CloningType;

/**
 * Builds crosses: an order and, against it, the same order on the opposite side. The client
 * looks the manager up in its service registry under "CrossOrderMgr".
 */
public class CrossOrderManager {

	/** The name the manager is registered under. */
	public static final String SERVICE_NAME = "CrossOrderMgr";

	/** Marks the order as a cross order, so that it carries its cross details. */
	public static void prepare(Order order) {
		order.getCrossDetails();
	}

	/**
	 * Builds the cross of the order and hands it to the callback; an order without a buy or sell
	 * side cannot be crossed.
	 */
	public void submit(Order order, CrossOrderCallback callback) {
		char side = order.getSide();
		if (!Side.isBuy(side) && !Side.isSellSide(side)) {
			callback.onCrossOrderError("Order has no side to cross: " + order.getDescription());
			return;
		}
		Order opposite = new Order(order, CloningType.DUPLICATE);
		opposite.setSide(Side.isBuy(side) ? Side.SIDE_SELL : Side.SIDE_BUY);
		prepare(opposite);
		callback.onCrossOrder(new CrossOrderPair(order, opposite));
	}
}

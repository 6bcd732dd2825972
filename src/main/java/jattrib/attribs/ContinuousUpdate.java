package jattrib.attribs;

import jattrib.Attribute;

import jclient.Order;

import jibtypes.OrderType;

/**
 * Whether a working order's price is updated continuously as the market moves; only an order
 * that has a price of its own (a priced order type) can be.
 */
public class ContinuousUpdate extends Attribute<Boolean> {

	public static final ContinuousUpdate INSTANCE = new ContinuousUpdate();

	public boolean isAllowed(Order order) {
		return OrderType.isPriced(order.getOrderType());
	}

	@Override
	public boolean appliesTo(Object order) {
		return order instanceof Order && isAllowed((Order) order);
	}
}

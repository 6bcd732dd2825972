/*
 * Feeds an order's limit price to PriceHolder.update, so getValue and isUserDefined report that
 * order's limit.
 */
package jattrib.attribs.holder;

import jclient.Order;

/**
 * The limit price of an order.
 */
public final class LimitPriceHolder extends PriceHolder {

	/**
	 * The only instance, since the constructor is private.
	 */
	public static final LimitPriceHolder INSTANCE = new LimitPriceHolder();

	private LimitPriceHolder() {
	}

	@Override
	protected double priceOf(Order order) {
		return order.getLimitPrice();
	}
}

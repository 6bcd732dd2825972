/*
 * Supplies an order's stop price to PriceHolder, through one shared instance that the private
 * constructor keeps single.
 */
package jattrib.attribs.holder;

import jclient.Order;

/**
 * The stop price of an order.
 */
public final class StopPriceHolder extends PriceHolder {

	public static final StopPriceHolder INSTANCE = new StopPriceHolder();

	private StopPriceHolder() {
	}

	@Override
	protected double priceOf(Order order) {
		return order.getStopPrice();
	}
}

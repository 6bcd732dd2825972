package jattrib.attribs.holder;

import jattrib.Attribute;

/**
 * The limit price of an order.
 */
public final class LimitPriceHolder extends Attribute<Double> {

	public static final LimitPriceHolder INSTANCE = new LimitPriceHolder();

	private LimitPriceHolder() {
	}
}

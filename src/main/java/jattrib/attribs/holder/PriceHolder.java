package jattrib.attribs.holder;

import jattrib.Attribute;

import jclient.Order;

/**
 * An order price of one kind (limit, stop...). {@link #update(Order)} loads the order's price,
 * so one holder serves every order. Double.MAX_VALUE means no price; any other value was entered,
 * valid or not.
 */
public abstract class PriceHolder extends Attribute<Double> {

	private double value = Double.MAX_VALUE;

	/** The order's price of this kind. */
	protected abstract double priceOf(Order order);

	public void update(Order order) {
		value = priceOf(order);
	}

	public double getValue() {
		return value;
	}

	public boolean isUserDefined() {
		return value != Double.MAX_VALUE;
	}
}

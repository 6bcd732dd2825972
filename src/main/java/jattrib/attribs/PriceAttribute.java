package jattrib.attribs;

import jattrib.Attribute;

/**
 * A price of an order, such as its limit or its stop price; an optional one may stay unset.
 */
public abstract class PriceAttribute extends Attribute<Double> {

	/** Whether the order may go without this price. */
	public boolean isOptional() {
		return false;
	}
}

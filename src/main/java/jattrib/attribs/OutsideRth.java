package jattrib.attribs;

import jattrib.Attribute;
import jclient.Order;

/**
 * Whether an order may fill outside regular trading hours.
 */
public class OutsideRth extends Attribute<Boolean> {

	/** Reads the attribute on orders. */
	public static final OutsideRth ATTRIBUTE = new OutsideRth();

	/** Whether the order has the attribute set to true. */
	public boolean isSetFor(Order order) {
		Attribute<?> attribute = order.getAttributes().get(OutsideRth.class);
		return attribute != null && Boolean.TRUE.equals(attribute.get());
	}

	/** Whether the attribute applies to the order and is set on it. */
	public boolean isEnabledFor(Order order) {
		return appliesTo(order) && isSetFor(order);
	}
}

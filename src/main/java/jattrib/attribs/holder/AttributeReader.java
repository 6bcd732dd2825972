package jattrib.attribs.holder;

import jclient.Order;

import jfix.Side;

import jattrib.Attributes;

/** Reads the values that an order's attributes hold. */
public final class AttributeReader {

	private AttributeReader() {
	}

	/** The side that the attributes hold for the order, or the order's own side when they hold none. */
	public static char readSide(Order order, Attributes attributes) {
		char held = readHeldSide(attributes);
		return Side.isNone(held) ? order.getSide() : held;
	}

	/** The side that the attributes' side holder keeps, or none ('0'). */
	static char readHeldSide(Attributes attributes) {
		SideHolder holder = (SideHolder) attributes.get(SideHolder.SIDE);
		return holder == null || holder.get() == null ? Side.SIDE_NONE : holder.get().charValue();
	}
}

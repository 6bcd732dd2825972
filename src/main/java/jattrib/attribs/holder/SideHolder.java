package jattrib.attribs.holder;

import jclient.Order;

import jfix.Side;

import jattrib.Attribute;

/**
 * The side that the user gave an order, kept among the order's attributes apart from the side the
 * order is sent with.
 */
public final class SideHolder extends Attribute<Character> {

	/** The key of the attribute among an order's attributes. */
	public static final Class<SideHolder> SIDE = SideHolder.class;

	public static final Class<SideHolder> SIDE_ATTR = SIDE;

	public void setSide(char side) {
		set(Character.valueOf(side));
	}

	/** Whether the order carries a side the user gave it. */
	public static boolean hasSide(Order order) {
		return !Order.isEmpty(order) && !Side.isNone(AttributeReader.readHeldSide(order.getAttributes()));
	}

	/**
	 * The local text of the side picked on a ticket, or of the order's own side when none is
	 * picked ('0').
	 */
	public static String describeSide(Order order, char pickedSide, boolean reverse) {
		char side = Side.isNone(pickedSide) ? order.getSide() : pickedSide;
		return Side.getLocalText(side, reverse);
	}
}

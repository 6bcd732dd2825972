package jclient.order;

import jclient.Order;
import jclient.OrderFilter;

import jfix.Side;

/** Matches the child orders on the other side of their parent order: those that close it. */
public class SideCounter extends OrderFilter {
	private final Order parent;

	public SideCounter(Order parent) {
		super(0);
		this.parent = parent;
	}

	@Override
	public boolean matches(Order child) {
		return !Side.isNone(parent.getSide()) && Side.isBuy(parent.getSide()) != Side.isBuy(child.getSide());
	}
}

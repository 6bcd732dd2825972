package feature.crossorder;

import jclient.Order;

/**
 * The two orders of a cross: the order as entered and its opposite side.
 */
public class CrossOrderPair {
	private final Order first;
	private final Order second;

	public CrossOrderPair(Order first, Order second) {
		this.first = first;
		this.second = second;
	}

	public Order getFirst() {
		return first;
	}

	public Order getSecond() {
		return second;
	}
}

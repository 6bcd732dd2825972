package jfix;

/**
 * An event of an order reported by the server: the order's id and its status (FIX tag 39).
 */
public class OrderEvent {
	private final long orderId;
	private final char status;

	public OrderEvent(long orderId, char status) {
		this.orderId = orderId;
		this.status = status;
	}

	public long getOrderId() {
		return orderId;
	}

	public char getStatus() {
		return status;
	}
}

package solleza.data;

/**
 * The state of a contract's quote that a streamed tick carries: its price and kind (the stream's
 * tick type: 1 a bid, 2 a trade, 3 an ask), and whether the tick carried all of it.
 */
public class TickSnapshot {
	private final int type;
	private final double price;
	private final boolean complete;

	public TickSnapshot(int type, double price, boolean complete) {
		this.type = type;
		this.price = price;
		this.complete = complete;
	}

	public int getType() {
		return type;
	}

	public double getPrice() {
		return price;
	}

	public boolean isComplete() {
		return complete;
	}
}

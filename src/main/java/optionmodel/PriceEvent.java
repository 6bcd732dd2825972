package optionmodel;

/** A price tick of a contract: the price and the time it was taken. */
public class PriceEvent {
	private final double price;
	private final long time;

	public PriceEvent(double price, long time) {
		this.price = price;
		this.time = time;
	}

	public double getPrice() {
		return price;
	}

	public long getTime() {
		return time;
	}
}

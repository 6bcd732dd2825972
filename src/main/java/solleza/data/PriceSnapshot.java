package solleza.data;

/**
 * A marker price of a contract as it was when taken; Double.MAX_VALUE when there was none.
 */
public class PriceSnapshot {

	private final MarkerPrice marker;
	private final double price;

	public PriceSnapshot(MarkerPrice marker, double price) {
		this.marker = marker;
		this.price = price;
	}

	public double getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return marker + "=" + price;
	}
}

package jutils;

/**
 * The band of prices, low to high, that an order may take.
 */
public class PriceRange {

	private final double low;

	private final double high;

	public PriceRange(double low, double high) {
		this.low = low;
		this.high = high;
	}

	public double getLow() {
		return low;
	}

	public double getHigh() {
		return high;
	}
}

package feature.indicator.quotedetail;

/**
 * A range of prices quoted for a contract: the low and the high.
 */
public class QuoteRange implements QuoteDetail {

	private final double low;
	private final double high;

	public QuoteRange(double low, double high) {
		this.low = low;
		this.high = high;
	}

	public double getLow() {
		return low;
	}

	public double getHigh() {
		return high;
	}

	/** The high of the range. */
	@Override
	public double getPrimaryValue() {
		return high;
	}

	/** The low of the range. */
	@Override
	public double getSecondaryValue() {
		return low;
	}
}

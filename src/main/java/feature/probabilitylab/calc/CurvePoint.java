package feature.probabilitylab.calc;

/**
 * A price of the underlying at expiry, at which a distribution and the strategies are evaluated.
 */
public final class CurvePoint {

	private final double value;

	public CurvePoint(double value) {
		this.value = value;
	}

	/** The price. */
	public double getValue() {
		return value;
	}
}

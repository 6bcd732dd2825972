package feature.market.math;

import feature.market.efp.PriceFunction;

/**
 * Finds where a price function is zero between two rates, by halving the interval; NaN when the
 * function has the same sign at both ends.
 */
public class RootFinder {

	private static final int STEPS = 100;

	private final PriceFunction function;
	private final double low;
	private final double high;

	public RootFinder(PriceFunction function, double low, double high) {
		this.function = function;
		this.low = low;
		this.high = high;
	}

	public double solve() {
		double a = low;
		double b = high;
		double fa = function.valueAt(a);
		double fb = function.valueAt(b);
		if (fa == 0) {
			return a;
		}
		if (fb == 0) {
			return b;
		}
		if (Math.signum(fa) == Math.signum(fb)) {
			return Double.NaN;
		}
		for (int i = 0; i < STEPS; i++) {
			double m = (a + b) / 2;
			double fm = function.valueAt(m);
			if (fm == 0) {
				return m;
			}
			if (Math.signum(fm) == Math.signum(fa)) {
				a = m;
				fa = fm;
			} else {
				b = m;
			}
		}
		return (a + b) / 2;
	}
}

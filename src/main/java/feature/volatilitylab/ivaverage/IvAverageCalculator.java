package feature.volatilitylab.ivaverage;

import feature.volatilitylab.skew.SkewPoint;

import jutils.ChartUtils;

/**
 * Combines the call and put implied volatility of a strike into one value.
 */
public final class IvAverageCalculator {

	private static final IvAverageCalculator INSTANCE = new IvAverageCalculator();

	private IvAverageCalculator() {
	}

	public static IvAverageCalculator getInstance() {
		return INSTANCE;
	}

	/**
	 * @param period days from the options' expiry to the day of the values (negative while they
	 *            run); options that had expired have no volatility
	 * @param mode how the sides are combined; null combines them as MEAN
	 * @return the volatility, or Double.MAX_VALUE when there is none
	 */
	public double calculate(SkewPoint point, int period, AveragingMode mode) {
		if (period > 0) {
			return Double.MAX_VALUE;
		}
		boolean call = ChartUtils.isValid(point.getCallIv());
		boolean put = ChartUtils.isValid(point.getPutIv());
		if (call && put) {
			return point.getAverageIv();
		}
		return call ? point.getCallIv() : put ? point.getPutIv() : Double.MAX_VALUE;
	}
}

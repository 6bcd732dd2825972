package jmarketrules;

import java.math.BigDecimal;

/**
 * Rounds prices half up, to decimals or to a multiple of an increment.
 */
public final class PriceRounding {

	private PriceRounding() {
	}

	public static double round(double value, int decimals) {
		return new BigDecimal(Double.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/** The multiple of the increment nearest the value (the value itself for no increment). */
	public static double round(double value, double increment) {
		if (!(increment > 0)) {
			return value;
		}
		BigDecimal inc = new BigDecimal(Double.toString(increment));
		BigDecimal steps = new BigDecimal(Double.toString(value)).divide(inc, 0, BigDecimal.ROUND_HALF_UP);
		return steps.multiply(inc).doubleValue();
	}

	/** The number of decimals the increment has. */
	static int decimalsOf(double increment) {
		return Math.max(0, new BigDecimal(Double.toString(increment)).stripTrailingZeros().scale());
	}
}

package app;

import jutils.ChartUtils;

/**
 * Tests of quantities.
 */
public final class Numbers {

	private Numbers() {
	}

	/** Whether the quantity is not zero (within the rounding that counts as zero). */
	public static boolean isNonZero(double quantity) {
		return !ChartUtils.isZero(quantity);
	}
}

package jutils;

import java.util.Collection;

/**
 * Statistics of numbers.
 */
public final class MathUtils {

	private MathUtils() {
	}

	/** The mean of the values; Double.MAX_VALUE when there are none. */
	public static double average(Collection<? extends Number> values) {
		if (values.isEmpty()) {
			return Double.MAX_VALUE;
		}
		double sum = 0;
		for (Number n : values) {
			sum += n.doubleValue();
		}
		return sum / values.size();
	}
}

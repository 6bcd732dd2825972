package app;

import jutils.ChartUtils;

/**
 * Number helpers where Integer.MAX_VALUE (Double.MAX_VALUE, NaN) stands for "no value".
 */
public final class NumberUtils {

	private NumberUtils() {
	}

	public static boolean isValid(int value) {
		return ChartUtils.isValid(value);
	}

	/** The whole part of a valid value; Integer.MAX_VALUE for a value that is not set. */
	public static int toInt(double value) {
		return ChartUtils.isValid(value) ? (int) value : Integer.MAX_VALUE;
	}
}

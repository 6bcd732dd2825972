package jclient;

import java.text.NumberFormat;

/**
 * Writes prices in units of 1/factor: a value in the range [min, max] is written as a whole part
 * and a fraction of the unit, a value outside it plainly, with the suffix after either.
 */
public class FractionFormat {
	private final long min;
	private final long max;
	private final NumberFormat format;
	private final String suffix;
	private final double factor;

	public FractionFormat(long min, long max, NumberFormat format, String suffix, double factor) {
		this.min = min;
		this.max = max;
		this.format = format;
		this.suffix = suffix == null ? "" : suffix;
		this.factor = factor;
	}

	public String format(double price) {
		long units = Math.round(price * factor);
		return formatValue(units, units >= min && units <= max) + suffix;
	}

	/** The value in units; in range it is a whole part and a fraction of factor. */
	protected String formatValue(long value, boolean inRange) {
		long whole = (long) (value / factor);
		long rest = value - Math.round(whole * factor);
		return inRange && rest != 0 ? format.format(whole) + " " + rest + "/" + (long) factor : formatPlain(value, inRange);
	}

	/** The value in units written plainly, as the price it stands for. */
	protected String formatPlain(long value, boolean inRange) {
		return format.format(value / factor);
	}
}

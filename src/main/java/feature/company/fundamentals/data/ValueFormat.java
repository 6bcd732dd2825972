package feature.company.fundamentals.data;

import java.text.DecimalFormat;

/** How a figure of the fundamentals is written: a count, money, a decimal or a plain number. */
public enum ValueFormat {
	COUNT("#,##0"),
	MONEY("#,##0.00"),
	DECIMAL("0.00"),
	NUMBER("#,##0.##");

	private final String pattern;

	private ValueFormat(String pattern) {
		this.pattern = pattern;
	}

	/** The value in the format; empty for Double.MAX_VALUE, which stands for no value. */
	public String format(double value) {
		return value == Double.MAX_VALUE ? "" : new DecimalFormat(pattern).format(value);
	}
}

package com.ib.nia.model.data;

/** How an offset decorator shows a plot's values: as they are, as the change, or the change in percent. */
public enum ChangeType {
	NONE,
	ABSOLUTE,
	PERCENT;

	/** The value as this type shows it against the base value (the value now); NaN for a percent of a zero base. */
	public double offset(double value, double base) {
		switch (this) {
			case ABSOLUTE:
				return value - base;
			case PERCENT:
				return base == 0 ? Double.NaN : (value - base) / Math.abs(base) * 100.0;
			default:
				return value;
		}
	}
}

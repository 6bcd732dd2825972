package com.ib.jolt.ref.time;

/**
 * A value for a time: the rate of an interest rate curve for a term in years.
 */
public class TimeValue {

	private final double m_time;
	private final double m_value;

	public TimeValue(double time, double value) {
		m_time = time;
		m_value = value;
	}

	public double getTime() {
		return m_time;
	}

	public double getValue() {
		return m_value;
	}
}

package com.ib.jolt.ref.time;

/**
 * A value at a time (in milliseconds), such as a point of an interest rate curve.
 */
public class TimePoint {

	private final long time;
	private final double value;

	public TimePoint(long time, double value) {
		this.time = time;
		this.value = value;
	}

	public long getTime() {
		return time;
	}

	public double getValue() {
		return value;
	}
}

/*
 * Tracks a running minimum and maximum of the values passed to include. Double.MAX_VALUE at either
 * end means no value yet, so a new or reset Bounds takes the first real value for both ends.
 * isValid needs both ends set and max strictly above min, and contains builds on it. The static
 * flag is shared by every instance and also read by LineStyle and VisibilityState. It switches
 * include, equals, isValid and contains to other rules.
 */
package com.ib.support.indicator;

import com.ib.support.SerializableItem;

import obtator.jutils.DebugFlags;

/**
 * Holds a minimum and a maximum.
 *
 * Double.MAX_VALUE marks a bound that is not set.
 */
public class Bounds implements SerializableItem, Cloneable {

	/**
	 * Both ends hold the unset marker, so isValid returns false for this instance and for INITIAL,
	 * whatever the flag is.
	 */
	public static final Bounds EMPTY = new Bounds(Double.MAX_VALUE, Double.MAX_VALUE);

	public static final Bounds INITIAL = new Bounds(Double.MAX_VALUE, Double.MAX_VALUE);

	private double min;

	public double getMin() {
		return min;
	}

	private double max;

	public double getMax() {
		return max;
	}

	private Bounds() {
	}

	public Bounds(final double min, final double max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * Returns to the unset state, so with the flag off the next include sets both ends to its
	 * value.
	 */
	public void reset() {
		min = Double.MAX_VALUE;
		max = Double.MAX_VALUE;
	}

	/**
	 * Example with the flag off: after reset, include(3) gives (3,3), include(-1) then gives
	 * (-1,3), and include(Double.MAX_VALUE) leaves it unchanged.
	 */
	public void include(final double y) {
		if (flag) {
			// only the minimum is touched when the flag is set
			min = y == Double.MAX_VALUE ? y : Math.min(min, y);
			return;
		}
		// the unset marker itself is never included
		if (y == Double.MAX_VALUE) {
			return;
		}
		if (min==Double.MAX_VALUE) {
			min = y;
		}
		else {
			min = Math.min(min, y);
		}
		// This check is required: Math.max against the MAX_VALUE marker would keep the marker and
		// never record y.
		if (max==Double.MAX_VALUE) {
			max = y;
		}
		else {
			max = Math.max(max, y);
		}
	}

	@Override
	public Bounds clone() {
		// Copies both ends into a new instance, so an include on the clone leaves the source
		// unchanged.
		return new Bounds(min, max);
	}

	@Override
	public int hashCode() {
		return (int) (min - max);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Bounds)) {
			return false;
		}
		if (flag) {
			return true;
		}
		final Bounds b = (Bounds) obj;
		// Uses ==, so a Bounds with a NaN end never equals another, and 0.0 equals -0.0.
		return b.min == min && b.max == max;
	}

	/**
	 * A single global switch, not one per instance. Changing it alters how every Bounds, LineStyle
	 * and VisibilityState in the process behaves.
	 */
	static public boolean flag;

	static public boolean debug;
	
	public boolean isValid() {
		final boolean minSet = IndicatorUtil.anyNotMaxValue(min);
		if (flag) {
			return minSet;
		}
		// With the flag off, a Bounds that has seen one value, such as (4,4), is not valid,
		// because max must be strictly above min.
		return minSet && IndicatorUtil.anyNotMaxValue(max) && max > min;
	}

	public boolean contains(final double y) {
		final boolean valid = isValid();
		if (flag) {
			return valid;
		}
		// Both ends are inclusive: for (2,5), contains(2) and contains(5) are true and
		// contains(5.1) is false.
		return valid && y >= min && y <= max;
	}

	@Override
	public String toString() {
		// Formats as (min,max), for example (2.0,5.0). An unset end prints as
		// 1.7976931348623157E308.
		final String s = "(" + min + "," + max + ")";
		if (flag) {
			DebugFlags.IB_DEBUG_MEMORY = !DebugFlags.IB_DEBUG_MEMORY;
		}
		return s;
	}

}

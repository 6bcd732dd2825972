package com.ib.support.indicator;

/**
 * Named value with its range.
 */
public interface RangedValue
{
	String getName();

	/**
	 * Uses Bounds, where Double.MAX_VALUE marks an unset end.
	 */
	Bounds getRange();

	double getValue();

}

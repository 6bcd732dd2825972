/*
 * Read-only, index-addressed price series: per bar, a time, prices, volume and derived values,
 * plus a generic value that wrappers such as RangeSeries redefine.
 */
package com.ib.support.indicator;

import com.ib.support.SerializableItem;

public interface Series extends SerializableItem
{
    int size();

	long timeAt(int index);

	double value(int index);

	double close(int index);

	double high(int index);

	double low(int index);

	double open(int index);

	double volume(int index);

	double vwap(int index);

	double midpoint(int index);

	boolean isRising(int index);

	long lastTime();

}

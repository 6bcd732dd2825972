package com.ib.indicators.sma;

import com.ib.indicators.ma.WindowedMovingAvg;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

/**
 * The plain average of the last length values of the source. Double.MAX_VALUE means "no value",
 * both on input and on return: a window that is not complete, or that holds a missing value,
 * has none.
 */
public class SimpleMovingAverage extends WindowedMovingAvg {

	public void init(MutableSeries output, Series source, int length) {
		initWindow(output, source, length);
	}

	public MutableSeries getOutput() {
		return getCalculator();
	}

	@Override
	public double getSourceValue(int index) {
		int start = index - length + 1;
		if (length < 1 || start < 0 || index >= series2.size()) {
			return Double.MAX_VALUE;
		}
		double sum = 0;
		for (int i = start; i <= index; i++) {
			double v = series2.value(i);
			if (v == Double.MAX_VALUE) {
				return Double.MAX_VALUE;
			}
			sum += v;
		}
		return sum / length;
	}

	/** The average of the window ending at the index. */
	public double calculate(int index) {
		return getSourceValue(index);
	}

	/** Adds the value at the index's time to the output; the index it got there, or -1. */
	public int store(int index, double value) {
		return computeValue(index, value);
	}

	/** Calculates the average at the index and stores it. */
	public int update(int index) {
		return store(index, calculate(index));
	}

	public int advance(int index) {
		return update(index);
	}
}

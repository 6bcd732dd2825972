package com.ib.support.indicator;

/**
 * Series whose bars are appended through addBar and can be cleared.
 */
public interface MutableSeries extends Series {
	
    String getLabel();

	@Override
	int size();

	long getLastUpdate();

	void clear();

	double rawValue(int index);

	/** The value at the index, as Series.value gives it. */
	default double valueAt(int index) {
		return value(index);
	}
	
    int addBar(boolean updating, long time, double value);
	
	MutableSeries named(String name);
}

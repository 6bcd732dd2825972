package com.ib.support.indicator;

/**
 * Computes indicator values from input series into output series.
 */
public interface IndicatorCalculator {

    /**
     * Marks no position, since -1 lies outside every valid series index.
     */
    int NO_INDEX = -1;
	
    void calculate(SettingsNode node, Series[] inputs, MutableSeries[] outputs);

	int getMaxPeriod();
	
	int getLookback(int period);

    void reset();

    int getLastIndex();

    boolean isReady();
}

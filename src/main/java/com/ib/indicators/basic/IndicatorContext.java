package com.ib.indicators.basic;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

/**
 * The context of an indicator calculation, exposing its source {@link Series} and the
 * {@link MutableSeries} that receives its output.
 */
public interface IndicatorContext extends IndicatorCalculator {

	/**
	 * Returns the value {@link Series} that is the source of an indicator's values
	 */
	Series getSeries();

	/**
	 * Returns the {@code MutableSeries} holding the output records of an indicator
	 * calculation.
	 */
	MutableSeries getCalculator();
}

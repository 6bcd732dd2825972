package com.ib.indicators.basic;

import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

import obtator.jutils.DebugFlags;

/**
 * Base implementation of {@link IndicatorContext} that adds one source value per bar
 * to the output calculator.
 */
public abstract class BaseIndicator implements IndicatorContext {
    /**
     * Input read by subclasses; its size is the maximum period.
     */
    private Series series;
    private MutableSeries calculator;
    // Control flag; the calculations only run while it is zero.
    public static int guardDepth;

    @Override
    public Series getSeries() {
        return series;
    }

    @Override
    public int getMaxPeriod() {
        // Throws NullPointerException if setup has not run.
        return series.size();
    }

    @Override
    public MutableSeries getCalculator() {
        return calculator;
    }

    public String getName() {
        // Requires setup; the name is the output series' label.
        return getCalculator().getLabel();
    }

    /**
     * Must run before any calculation, since every getter and computeValue read these fields.
     */
    public void setup(MutableSeries calculator, Series series) {
        this.calculator = calculator;
        this.series = series;
    }

    @Override
    public int getLookback(int earliestUpdatedIndex) {
        // Adds only the bar at the earliest updated index; returns the addBar result or -1.
        return computeValue(earliestUpdatedIndex, getSourceValue(earliestUpdatedIndex));
    }

    // Adds the value at the bar's time; -1 when the value or the time is missing.
    public final int computeValue(int index, double value) {
        int depth = guardDepth;
        int result = -1;
        // A Double.MAX_VALUE source value marks a missing bar, which is never added.
        int outcome = IndicatorUtil.anyNotMaxValue(new double[] {value}) ? 1 : 0;
        if (depth == 0) {
            if (outcome != 0) {
                long time = series.timeAt(index);
                // The bar time must also be present, not Long.MAX_VALUE, before the value is
                // added.
                outcome = IndicatorUtil.isNotMaxLong(time) ? 1 : 0;
                if (depth == 0) {
                    if (outcome != 0) {
                        result = calculator.addBar(false, time, value);
                    }
                    outcome = result;
                }
            } else {
                outcome = result;
            }
        }
        if (DebugFlags.TRACE) {
            depth++;
            guardDepth = depth;
        }
        return outcome;
    }

    @Override
    public void reset() {
        // Clears only the output; the source series is left as it is.
        calculator.clear();
    }

    /** The bars a value is computed from besides its own; none here. */
    public int getPeriod() {
        return 0;
    }

    @Override
    public int getLastIndex() {
        return calculator.size() - 1;
    }

    public abstract double getSourceValue(int index);

    @Override
    public boolean isReady() {
        return true;
    }
}

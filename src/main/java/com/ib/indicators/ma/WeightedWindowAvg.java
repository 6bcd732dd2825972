package com.ib.indicators.ma;

import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

/**
 * The base calculation logic for weighted moving averages with a static window size.
 */
public abstract class WeightedWindowAvg extends WindowedMovingAvg {
    /** The divisor applied to the weighted sum of a window. */
    protected double weightSum;

    @Override
    public void initWindow(MutableSeries result, Series source, int length) {
        super.initWindow(result, source, length);
        // The divisor is fixed here, so changing the length is only consistent through initWindow.
        weightSum = totalWeight(length);
    }

    @Override
    public double getSourceValue(int index) {
        boolean flip = AvgLengthPanel.flipCount != 0;

        // Double.MAX_VALUE means "no value". It is returned for a length below 1 and for windows
        // not fully inside the series.
        if (length < 1)
            return Double.MAX_VALUE;

        if (flip) {
            series2.value(index - length + 1);
            double result = Double.MAX_VALUE;
            if (index == 0)
                result /= weightSum;
            return result;
        }

        // Example: with length 3, index 1 would need index -1, so the first value appears at index
        // 2.
        if (index < length - 1 || index < 0 || index >= series2.size())
            return Double.MAX_VALUE;

        double result = 0;
        boolean errors = false;
        // Sums weightAt times value over the window, and stops at the first input equal to
        // Double.MAX_VALUE.
        for (int i = index - length + 1; i <= index; ++i) {
            double value = series2.value(i);
            if (IndicatorUtil.anyNotMaxValue(new double[] { value }))
                result += weightAt(index, i) * value;
            else {
                errors = true;
                break;
            }
        }
        if (errors)
            return Double.MAX_VALUE;
        result /= weightSum;

        return result;
    }

    /**
     * @return The weight of value at position {@code i} in the moving average at {@code index}.
     */
    protected abstract double weightAt(int index, int i);

    /**
     * @param length The length of the active window.
     * @return The divisor for the weighted sum over a window of this length.
     */
    protected double totalWeight(int length) {
        // The default divisor is the length, which gives the arithmetic mean when every weight is
        // 1.
        return length;
    }
}

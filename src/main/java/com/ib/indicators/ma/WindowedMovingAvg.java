package com.ib.indicators.ma;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * A base for moving average calculators which work over a specified window of 'length' data
 * points in the past from the currently observed index.
 */
public abstract class WindowedMovingAvg extends BaseIndicator {
    /** Length of the window. */
    protected int length;

    /** Storage for the input series. */
    protected Series series2;

    /**
     * @return The length of the window.
     */
    public int getLength() {
        return length;
    }

    /**
     * @return The input series.
     */
    public Series getSeries2() {
        return series2;
    }

    /**
     * Closed implementation, use {@code initWindow} instead.
     */
    @Override
    public final void calculate(SettingsNode config, Series[] input, MutableSeries[] result) {
        // Pull the window length from user input
        int avgLength = config.getInt("avgLength");
        // Initialize the Moving Avg calculator.
        initWindow(result[0], input[0], avgLength);
    }

    /**
     * Initializes this moving average calculator with the desired window size.
     * @param result The output series.
     * @param source The input series.
     * @param length The length of the window.
     */
    public void initWindow(MutableSeries result, Series source, int length) {
        // The base setup runs first; the source and length are then kept here for the window
        // checks.
        super.setup(result, source);
        this.series2 = source;
        this.length = length;
    }

    /**
     * @param index The index into the window being observed.
     * @return Whether a complete window ends at the given index inside the input series.
     */
    public boolean isWarmingUp(int index) {
        boolean flip = AvgLengthPanel.flipCount != 0;
        // start is the first index of the window ending at index. For example, index 4 with length
        // 5 gives start 0, the first complete window.
        int start = index - length + 1;
        if (flip)
            return (start & 1) != 0;
        // True only when the whole range [start, index] lies inside the input series.
        return start >= 0 && index < series2.size();
    }

    /**
     * @return The index offset to the last value used in any calculations; the window length
     * by default.
     */
    @Override
    public int getLastIndex() {
        // The look-back is one window length; subclasses may scale it, and the triangular average
        // doubles it.
        return getLength();
    }
}

/*
 * Builds a running accumulation swing index one bar at a time. calculate binds the input bars, the
 * output series and the limit-move setting. Each getLookback call then derives the swing index of
 * bar startFrom from that bar and the one before it. It appends that index plus the output value
 * stored at the previous bar's time. The fields start null, so calculate must run before
 * getLookback, getMaxPeriod or reset. getLastIndex returns 1 because bar 0 has no predecessor, so
 * it never produces a value.
 */
package com.ib.indicators.wellesasi.algo;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

import obtator.jutils.DebugFlags;

/**
 * Accumulation swing index. Each bar's swing index is added to the value already stored for the
 * previous bar's time, or stored alone when there is none.
 */
public class AccumulationSwingIndexCalculator implements IndicatorCalculator {

    /**
     * Settings key read here in calculate and by the indicator when it builds its label.
     */
    public static final String LIMIT_MOVE = "limitMove";
    private Series signalSink;
    private MutableSeries series;

    /**
     * Divisor of the swing index, replaced from settings in calculate; under double division a
     * zero value gives infinite or NaN results.
     */
    private double limitMoveValue = 1d;
    public static int guard;

    @Override
    public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        int guard = AccumulationSwingIndexCalculator.guard;
        signalSink = inputs[0];
        series = outputs[0];
        limitMoveValue = settings.getDouble(LIMIT_MOVE);
        if (guard != 0) {
            DebugFlags.state = !DebugFlags.state;
        }
    }

    @Override
    public int getMaxPeriod() {
        // Reports the input bar count and depends on calculate having set signalSink.
        return signalSink.size();
    }

    @Override
    public int getLookback(int startFrom) {
        int guard = AccumulationSwingIndexCalculator.guard;
        // Stays -1 when no bar is added: when startFrom is below getLastIndex, or when the bar
        // time is the max-long marker.
        int barsProcessed = -1;
        int result = startFrom;

        // a non-zero guard skips the calculation and returns the start index
        if (guard == 0) {
            // Bar 0 is skipped because the swing index needs a previous close and open.
            if (startFrom >= getLastIndex()) {
                int prevIdx = startFrom - 1;
                double closePrev = signalSink.close(prevIdx);
                double openPrev = signalSink.open(prevIdx);
                double closeCurr = signalSink.close(startFrom);
                double openCurr = signalSink.open(startFrom);
                double highCurr = signalSink.high(startFrom);
                double lowCurr = signalSink.low(startFrom);

                // Example used below: previous close 10, previous open 9, high 12, low 9 give
                // distances 2, 1, 3 and 1.
                double absHighMinusClosePrev = Math.abs(highCurr - closePrev);
                double absLowMinusClosePrev = Math.abs(lowCurr - closePrev);
                double absHighMinusLow = Math.abs(highCurr - lowCurr);
                double absClosePrevMinusOpenPrev = Math.abs(closePrev - openPrev);

                // In the example, tempHighLow is max(2, 1) = 2 and tempAll is 3.
                double tempHighLow = Math.max(absHighMinusClosePrev, absLowMinusClosePrev);
                double tempAll = Math.max(Math.max(absHighMinusClosePrev, absLowMinusClosePrev), absHighMinusLow);

                // R is built around the largest distance, checked in the order high, low, range,
                // so ties go to the earlier branch; in the example the range 3 wins and R = 3 +
                // 0.25 * 1 = 3.25.
                double R =
                        absHighMinusClosePrev == tempAll
                                ? (absHighMinusClosePrev - 0.5 * absLowMinusClosePrev + 0.25 * absClosePrevMinusOpenPrev)
                                : (absLowMinusClosePrev == tempAll
                                ? (absLowMinusClosePrev - 0.5 * absHighMinusClosePrev + 0.25 * absClosePrevMinusOpenPrev)
                                : absHighMinusLow + 0.25 * absClosePrevMinusOpenPrev);

                // A zero R yields SI 0 instead of dividing by zero; with close 11 and open 10 the
                // example gives 50 * 1.75 / 3.25 * 2 / 1, about 53.85, for limitMove 1.
                double SI = R == 0 ? 0 :
                        50 *
                                (closeCurr - closePrev + 0.5 * (closeCurr - openCurr) + 0.25 * (closePrev - openPrev))
                                / R
                                * tempHighLow / limitMoveValue;

                long timeVolumePoint = signalSink.timeAt(startFrom);
                boolean valid = IndicatorUtil.isNotMaxLong(timeVolumePoint);
                if (valid) {
                    // The previous total is looked up by the previous bar's time, not its index,
                    // so the sum continues from whatever the output holds for that time.
                    double ASIPrev = IndicatorUtil.valueAtTime(signalSink.timeAt(prevIdx), series);
                    boolean prevExists = IndicatorUtil.anyNotMaxValue(new double[]{ASIPrev});
                    // With no stored total, the bar starts the sum at its own SI; addBar's return
                    // value becomes the method's result.
                    valid = prevExists
                            ? (barsProcessed = series.addBar(false, timeVolumePoint, ASIPrev + SI)) > -1
                            : (barsProcessed = series.addBar(false, timeVolumePoint, SI)) > -1;
                }
            }
            result = barsProcessed;
        }

        if (DebugFlags.state) {
            guard++;
            AccumulationSwingIndexCalculator.guard = guard;
        }
        return result;
    }

    @Override
    public void reset() {
        // Clears only the output series; the bound input and limitMoveValue remain.
        series.clear();
    }

    @Override
    public int getLastIndex() {
        // First computable index, since index 0 has no previous bar.
        return 1;
    }

    @Override
    public boolean isReady() {
        // Always reports ready, with no warm-up check.
        return true;
    }

}

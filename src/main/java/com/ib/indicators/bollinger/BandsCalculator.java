/*
 * Computes the upper and lower bands. init creates the two band series, each writing to its own
 * output and reading the first source, and keeps the second source as the values whose spread is
 * measured. On each update, getLookback stores a standard deviation in the shared stdDev field,
 * then asks each band to add its bar. Both bands read stdDev and multiplier through the static
 * accessors, so the deviation must be updated before either band runs. reset marks stdDev missing
 * with Double.MAX_VALUE.
 */
package com.ib.indicators.bollinger;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

import obtator.jutils.DebugFlags;

public class BandsCalculator implements IndicatorCalculator {
    private LowerBandSeries lowerSeries;
    private UpperBandSeries upperSeries;

    private Series source;
    private Series values;
    private int period;
    private double multiplier;

    /**
     * Last deviation stored by updateStdDev and read by both bands; Double.MAX_VALUE means
     * missing.
     */
    private double stdDev;
    // Control flag; the calculations only run while it is zero.
    public static int guardDepth;

    public Series getSource() {
        return source;
    }

    public Series getValues() {
        return values;
    }

    @Override
    public int getMaxPeriod() {
        return source.size();
    }

    /**
     * Must run before getLookback, getLastIndex or reset, since those use the band series created
     * here.
     */
    public void init(MutableSeries upperCalc, MutableSeries lowerCalc, Series source, Series values,
            int period, double multiplier) {
        int depth = guardDepth;
		lowerSeries = new LowerBandSeries(this, null);
        lowerSeries.setup(lowerCalc, source);

        upperSeries = new UpperBandSeries(this, null);
        upperSeries.setup(upperCalc, source);

        this.source = source;
        this.values = values;
        this.period = period;
        this.multiplier = multiplier;
        if (DebugFlags.TRACE) {
            depth++;
            guardDepth = depth;
        }
    }

    @Override
    public void calculate(SettingsNode parameters, Series[] sources, MutableSeries[] outputs) {
        // The period is the index of the first settings child, and the multiplier is the
        // "calculationParameter" double.
        int period = parameters.getChildren()[0].getIndex();

        double multiplier = parameters.getDouble("calculationParameter");

        // Output 0 receives the upper band and output 1 the lower. Source 0 is the centre the
        // bands are built around, and source 1 supplies the values for the deviation.
        init(outputs[0], outputs[1], sources[0], sources[1], period, multiplier);
    }

    @Override
    public int getLastIndex() {
        // Reports the lower band's last index, which LowerBandSeries always returns as 0.
        return lowerSeries.getLastIndex();
    }

    @Override
    public int getLookback(int earliestUpdatedIndex) {
        // The deviation for this index is stored first, so both band calls below use it.
        updateStdDev(earliestUpdatedIndex);
        lowerSeries.getLookback(earliestUpdatedIndex);
        // Only the upper band's result is returned; the lower band's result is discarded.
        return upperSeries.getLookback(earliestUpdatedIndex);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void reset() {
        // With the deviation marked missing, both bands yield Double.MAX_VALUE until getLookback
        // recomputes it.
        stdDev = Double.MAX_VALUE;
        lowerSeries.reset();
        upperSeries.reset();
    }

    // Standard deviation of the values over the period from the average at startIndex;
    // MAX_VALUE when an input is missing.
    private void updateStdDev(int startIndex) {
        int depth = guardDepth;
		// The centre value at startIndex serves as the mean for every term of the sum.
		double average = source.value(startIndex);

        int i = startIndex;
        // The window covers period values from startIndex on; for example, period 9 from index 20
        // covers 20 to 28 inclusive.
        int end = startIndex + period - 1;

        boolean startValid = isValidAt(i);
        if (depth == 0) {
            if (startValid && isValidAt(end)
                    && IndicatorUtil.anyNotMaxValue(new double[] {average})) {
                double squaredSums = 0;
                boolean missingValue = false;
                for (; i <= end; i++) {
                    double current = values.value(i);
                    // A single missing value stops the sum, and the deviation is marked missing.
                    if (!IndicatorUtil.anyNotMaxValue(new double[] {current})) {
                        missingValue = true;
                        break;
                    }
                    squaredSums += Math.pow((current - average), 2);
                }
                if (!missingValue) {
                    // Divides by period, not period - 1. Example: values 1 and 3 around a mean of
                    // 2 with period 2 give sqrt((1 + 1) / 2) = 1.
                    stdDev = Math.sqrt(squaredSums / period);
                } else {
                    stdDev = Double.MAX_VALUE;
                }
                return;
            }
            stdDev = Double.MAX_VALUE;
            isValidAt(startIndex);
            isValidAt(end);
        }
    }

    private boolean hasValidStdDev() {
		return IndicatorUtil.anyNotMaxValue(new double[] {stdDev});
    }

    private boolean isValidAt(int idx) {
        return values.isRising(idx);
    }

    static boolean isStdDevValid(BandsCalculator calculator) {
        return calculator.hasValidStdDev();
    }

    static double getMultiplier(BandsCalculator calculator) {
        return calculator.multiplier;
    }

    static double getStdDev(BandsCalculator calculator) {
        return calculator.stdDev;
    }
}

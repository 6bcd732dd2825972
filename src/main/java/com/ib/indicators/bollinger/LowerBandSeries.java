/*
 * Produces the lower band one bar at a time for its owning BandsCalculator, which creates it,
 * calls setup and drives it through getLookback. Each value is the centre value at the index minus
 * the owner's multiplier times its current standard deviation. The owner must therefore update the
 * deviation for that index first. A result of Double.MAX_VALUE marks a missing band value, which
 * computeValue does not add.
 */
package com.ib.indicators.bollinger;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Lower band: the average minus the multiplier times the standard deviation.
 */
class LowerBandSeries extends BaseIndicator {
    final BandsCalculator owner;

    private Series source;

    private LowerBandSeries(BandsCalculator owner) {
        this.owner = owner;
    }

    /**
     * Package-level entry point that passes the owner to the private constructor.
     */
    LowerBandSeries(BandsCalculator owner, AccessTag tag) {
        this(owner);
    }

    @Override
    public void setup(MutableSeries calc, Series series) {
        super.setup(calc, series);
        source = series;
    }

    @Override
    public void calculate(SettingsNode parameters, Series[] sources, MutableSeries[] outputs) {
        // set up by the owning calculator
    }

    @Override
    public int getLastIndex() {
        return 0;
    }

    @Override
    public double getSourceValue(int index) {
        double sourceValue = source.value(index);
        double lower = Double.MAX_VALUE;
        boolean valid = BandsCalculator.isStdDevValid(owner);
        if (BandsCalculator.guardDepth == 0) {
            if (!valid) {
                return lower;
            }
            valid = IndicatorUtil.anyNotMaxValue(new double[] {sourceValue});
        }
        if (valid) {
            // Example: centre 100, multiplier 2 and deviation 1.5 give 100 - 3 = 97.
            lower = sourceValue - BandsCalculator.getMultiplier(owner) * BandsCalculator.getStdDev(owner);
        }
        return lower;
    }

}

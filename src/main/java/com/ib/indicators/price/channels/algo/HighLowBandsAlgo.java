/*
 * Builds offset price bands: computeBands takes the source value at an index and widens it by a
 * fixed offset plus a percentage of the price. getLookback appends the lower and upper results as
 * bars on the two outputs. calculate must run first to bind the source and outputs and to load the
 * BandOffsets settings.
 */
package com.ib.indicators.price.channels.algo;

import com.ib.indicators.price.channels.BandOffsets;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

import obtator.jutils.DebugFlags;

public class HighLowBandsAlgo implements IndicatorCalculator {
    private final BandOffsets offsets = new BandOffsets();
    private Series source;
    private MutableSeries upperLine;
    private MutableSeries lowerLine;

    private Series getSource() { return source; }

    @Override
    public int getMaxPeriod() {
        return source.size();
    }

    @Override
    public int getLastIndex() {
        return 0;
    }

    @Override
    public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        source = inputs[0];
        // The first output is the upper band and the second is the lower band, as the indicator names them.
        upperLine = outputs[0];
        lowerLine = outputs[1];
        offsets.load(settings);
    }

    /**
     * direction only supplies the sign; e.g. price 100, direct offset 0.5 and percentage 0.01 give
     * an offset of 1.5, so -1 yields 98.5 and 1 yields 101.5.
     */
    private double applyOffset(double price, int direction) {
        return price + Math.signum(direction) * (this.offsets.getDirectOffset() + price * this.offsets.getPercentageOffset());
    }

    @Override
    public int getLookback(int _i) {
        int debug = DonchianAlgo.callCount;
        int availableAt = -1;
        double[] bandValues = this.computeBands(_i);
        // Both bands stay at Double.MAX_VALUE when the price fails the check, so no bars are added
        // and -1 is returned.
        int exitCondition = IndicatorUtil.anyNotMaxValue(bandValues) ? 1 : 0;

        if (debug == 0) {
            if (exitCondition != 0) {
                long ts = source.timeAt(_i);
                exitCondition = IndicatorUtil.isNotMaxLong(ts) ? 1 : 0;
                if (debug != 0)
                    return exitCondition;

                if (exitCondition != 0) {
                    lowerLine.addBar(false, ts, bandValues[0]);
                    // The lower bar is appended before the upper one, and the upper line's addBar
                    // result becomes the returned index.
                    availableAt = upperLine.addBar(false, ts, bandValues[1]);
                }
            }
            exitCondition = availableAt;
        }
        return exitCondition;
    }

    public double[] computeBands(int _i) {
        int debug = DonchianAlgo.callCount;
        // Double.MAX_VALUE marks a band that has no value.
        double[] bandValues = {Double.MAX_VALUE, Double.MAX_VALUE};

        double price = this.getSource().value(_i);
        double[] priceArray = new double[] { price };

        if (debug == 0) {
            if (IndicatorUtil.anyNotMaxValue(priceArray)) {
                bandValues[0] = applyOffset(price, -1);
                bandValues[1] = applyOffset(price, 1);
            }
            priceArray = bandValues;
        }

        if (DebugFlags.enabled) {
            debug++;
            DonchianAlgo.callCount = debug;
        }
        return priceArray;
    }

    @Override
    public void reset() {
        this.upperLine.clear();
        this.lowerLine.clear();
    }

    @Override
    public boolean isReady() { return true; }
}

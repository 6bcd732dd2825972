/*
 * Computes an envelope. calculate reads a percent from the settings and builds an upper and a
 * lower band over the first source. Each band holds this calculator as its parent and reads the
 * percent through getPercent when a value is computed. Lookback, reset and last index are
 * delegated to the bands.
 */
package com.ib.indicators.envelope;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

public class EnvelopeCalculator implements IndicatorCalculator {

    private static final int MAX_PERCENT = 100;

    private Series source;
    private EnvelopeUpperBand upperBand;
    private EnvelopeLowerBand lowerBand;

    private double percent;

    public Series getSource() { return source; }
    @Override public int getMaxPeriod() { return source.size(); }
    public double getPercent() { return percent; }

    @Override public void calculate(SettingsNode settings, Series[] sources, MutableSeries[] outputs) {
        double calculationParameter = settings.getDouble("calculationParameter");
        // outputs[0] receives the upper band and outputs[1] the lower band.
        setup(outputs[0], outputs[1], sources[0], calculationParameter);
    }

    private void setup(MutableSeries upperBand, MutableSeries lowerBand, Series source, double percent) {
        this.lowerBand = new EnvelopeLowerBand(this);
        this.lowerBand.setup(lowerBand, source);
        this.upperBand = new EnvelopeUpperBand(this);
        this.upperBand.setup(upperBand, source);
        this.source = source;
        this.percent = percent;
    }

    /**
     * Both bands are asked, but only the upper band's lookback is returned.
     */
    @Override public int getLookback(int x) { lowerBand.getLookback(x); return upperBand.getLookback(x); }

    @Override public void reset() { lowerBand.reset(); upperBand.reset(); }

    /**
     * Returns true for any flag of zero or more.
     */
    public boolean hasFlag(int flag) { return flag >= 0; }

    @Override public int getLastIndex() { return lowerBand.getLastIndex(); }

    @Override public boolean isReady() { return true; }
}

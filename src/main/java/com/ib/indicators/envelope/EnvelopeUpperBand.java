/*
 * Computes the envelope's upper band from its source bar by bar. It raises each value by the
 * parent's percent of its magnitude and passes Double.MAX_VALUE through unchanged.
 */
package com.ib.indicators.envelope;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

class EnvelopeUpperBand extends BaseIndicator {

    private Series source;
    final EnvelopeCalculator parent;

    @Override public void setup(MutableSeries series, Series source) {
        super.setup(series, source);
        this.source = source;
    }

    @Override public int getLastIndex() { return 0; }

    @Override public double getSourceValue(int x) {
        double src = source.value(x);
        // The scaling differs by sign so the band stays above the source. Example: a percent of
        // 0.25 turns 200 into 200.5 and -200 into -199.5.
        return ! IndicatorUtil.anyNotMaxValue(new double[]{src}) ? Double.MAX_VALUE :
                (src>=0) ? (1 + parent.getPercent()/100)*src :
                        (1 - parent.getPercent()/100)*src;
    }

    @Override public void calculate(SettingsNode settings, Series[] sources, MutableSeries[] outputs) {
        // empty
    }

    EnvelopeUpperBand(EnvelopeCalculator parent) { this.parent = parent; }

}

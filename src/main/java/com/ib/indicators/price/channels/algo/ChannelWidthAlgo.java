/*
 * Computes channel width: a DonchianAlgo fills high, low and mid lines from the input series, and
 * each width value is the high line minus the low line at the index that the Donchian step
 * returns. calculate must run before getSourceValue, because it binds the named calculator series
 * and reads avgLength.
 */
package com.ib.indicators.price.channels.algo;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

import obtator.jutils.DebugFlags;

public class ChannelWidthAlgo extends BaseIndicator {
    private DonchianAlgo donchian = new DonchianAlgo();
    private int avgLength;

    private int getAvgLength() {
        return avgLength;
    }

    @Override
    public int getLastIndex() {
        return getAvgLength();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void calculate(SettingsNode settingsNode, Series[] inputs, MutableSeries[] outputs) {
        int debug = DonchianAlgo.callCount;
        super.setup(outputs[0], inputs[0]);
        avgLength = settingsNode.getInt("avgLength");
        donchian.init(getSeries(), getCalculator().named("high"), getCalculator().named("low"), getCalculator().named("mid"), avgLength);
        if (debug != 0) DebugFlags.enabled = !DebugFlags.enabled;
    }

    @Override
    public double getSourceValue(int _i) {
        int z = donchian.getLookback(_i);

        // -1 means no Donchian bar was added for this index, as when fewer than avgLength bars
        // lead up to it, so the width is marked with Double.MAX_VALUE.
        if (z == -1)
            return Double.MAX_VALUE;
        return donchian.getHighLine().value(z) - donchian.getLowLine().value(z);
    }

    @Override
    public void reset() {
        super.reset();
        donchian.reset();
    }
}

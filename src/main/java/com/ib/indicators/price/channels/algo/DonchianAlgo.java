/*
 * Builds Donchian channel lines: for a bar index, getLookback finds the highest high and lowest
 * low over the avgLength bars ending there. It then appends the high, the midpoint and the low as
 * new bars on three output series. init, called directly or through calculate, must set the source
 * and outputs before getLookback runs. reset clears the outputs but keeps the settings, and the
 * comparators reach the source through getSource.
 */
package com.ib.indicators.price.channels.algo;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.IntegerSequence;
import jutils.RangeCollection;
import jutils.SequenceRange;

public class DonchianAlgo implements IndicatorCalculator {
    private Series source;
    private MutableSeries highLine;
    private MutableSeries lowLine;
    private MutableSeries midLine;
    private int avgLength;
    /**
     * Shared counter that getLookback here and the band and width code read; getLookback only
     * computes bars while it is zero.
     */
    public static int callCount = 0;

    private int getAvgLength() {
        return avgLength;
    }

    @Override
    public int getLastIndex() {
        return getAvgLength();
    }

    @Override
    public boolean isReady() { return true; }

    @Override
    public int getMaxPeriod() {
        return source.size();
    }

    MutableSeries getHighLine() { return highLine; }

    MutableSeries getLowLine() { return lowLine; }

    MutableSeries getMidLine() { return midLine; }

    @Override
    public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        init(inputs[0], outputs[0], outputs[1], outputs[2], settings.getInt("avgLength"));
    }

    void init(Series source, MutableSeries highLine, MutableSeries lowLine, MutableSeries midLine, int avgLength) {
        this.source = source;
        this.highLine = highLine;
        this.lowLine = lowLine;
        this.midLine = midLine;
        this.avgLength = avgLength;
    }

    @Override
    public int getLookback(int _i) {
        int debug = callCount;
        int availableAt = -1;
        // The window is avgLength bars ending at _i, so it starts lastOffset bars back; e.g.
        // avgLength 20 and _i 25 cover bars 6 to 25, while any _i below 19 adds nothing and
        // returns -1.
        int lastOffset = getAvgLength() - 1;
        int result = _i;

        if (debug == 0) {
            if (result >= lastOffset) {
                // highest high and lowest low over the last avgLength bars
                IntegerSequence size = new IntegerSequence(new AtomicInteger(source.size()));
                @SuppressWarnings("rawtypes") SequenceRange range = new SequenceRange<>(size, _i - lastOffset, _i + 1);
                HighComparator c1 = new HighComparator(this);
                LowComparator c2 = new LowComparator(this);
                @SuppressWarnings("unchecked") RangeCollection<Integer> newRangeIterable = new RangeCollection<>(range);
                Integer maxIndex = Collections.max(newRangeIterable, c1);
                Integer minIndex = Collections.min(newRangeIterable, c2);
                double maxHigh = source.high(maxIndex);
                double minLow = source.low(minIndex);
                long ts = source.timeAt(_i);
                // When IndicatorUtil.isNotMaxLong rejects the timestamp, result becomes 0, so no
                // bars are appended and -1 is returned.
                result = IndicatorUtil.isNotMaxLong(ts) ? 1 : 0;
                if (debug != 0) {
                    return result;
                }
                if (result != 0) {
                    highLine.addBar(false, ts, maxHigh);
                    midLine.addBar(false, ts, (maxHigh + minLow) / 2);
                    // The low line's addBar result is the returned index, so all three lines are
                    // appended together and ChannelWidthAlgo can read both high and low at it.
                    availableAt = lowLine.addBar(false, ts, minLow);
                }
            }
            result = availableAt;
        }
        return result;
    }

    @Override
    public void reset() {
        highLine.clear();
        lowLine.clear();
        midLine.clear();
    }

    static Series getSource(final DonchianAlgo algo) {
        return algo.source;
    }
}

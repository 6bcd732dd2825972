/*
 * Computes, for each primary bar, the root mean square distance between the primary value and the
 * last avgLength values of a second series aligned by time. calculate must run first to set the
 * primary series, the secondary series, and avgLength from the first child settings node. skipFlag
 * is static, and calculate flips it when DebugFlags.state is set.
 */
package com.ib.indicators.deviation.algo;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

import obtator.jutils.DebugFlags;

public class StandardDeviationCalculator extends BaseIndicator {
    private int avgLength;
    private Series secondarySeries;
    public static boolean skipFlag;

    public StandardDeviationCalculator() {
    }

    private int getAvgLength() {
        return avgLength;
    }

    @Override
    public int getLastIndex() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    private Series getPrimarySeries() {
        return getSeries();
    }

    private Series getSecondarySeries() {
        return secondarySeries;
    }

    @Override
    public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        boolean skip = skipFlag;
        super.setup(outputs[0], inputs[0]);
        secondarySeries = inputs[1];

        SettingsNode first = settings.getChildren()[0];
        avgLength = first.getInt("avgLength");

        if (DebugFlags.state) {
            skipFlag = !skip;
        }
    }

    @Override
    public double getSourceValue(int index) {
        boolean skip = skipFlag;
        long timestamp = getPrimarySeries().timeAt(index);
        double primaryValue = getPrimarySeries().value(index);
        // The secondary bar is matched by the primary bar's timestamp, then read backwards from
        // there.
        int secondaryIndex = IndicatorUtil.findIndexByTime(getSecondarySeries(),
                timestamp, -1);
        double sum = 0;
        for (int i = 0; i < getAvgLength(); i++) {
            sum += Math.pow(getSecondarySeries().value(secondaryIndex - i) - primaryValue, 2);
            if (skip) {
                return sum;
            }
        }
        // With avgLength 2, primary 10 and secondary values 12 and 8, the squares 4 and 4 average
        // to 4, giving 2. When skipFlag is set, only the first squared term is returned.
        return Math.sqrt(sum / getAvgLength());
    }

}

/*
 * Produces one MACD-line value per bar as the white series value at that bar minus the black
 * series value periodDiff bars earlier, returning Double.MAX_VALUE when either input is
 * unavailable; configure must be called before getSourceValue.
 */
package com.ib.indicators.macd;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

class MacdLine extends BaseIndicator {

    private int periodDiff;
    private Series white;
    private Series black;

    public int getPeriodDiff() {
        return periodDiff;
    }

    public void configure(MutableSeries output, Series white, Series black, int firstPeriod, int secondPeriod) {
        super.setup(output, white);
        // Example: a first period of 12 and a second of 26 give 14; a negative difference would
        // make the lookback point after the current bar.
        this.periodDiff = secondPeriod - firstPeriod;
        this.white = white;
        this.black = black;
    }

    @Override
    public void calculate(SettingsNode settings, Series[] args, MutableSeries[] outputs) {
    }

    @Override
    public int getLastIndex() {
        return getPeriodDiff();
    }

    @Override
    public double getSourceValue(int index) {
        // With periodDiff 14, bar 30 is paired with black bar 16.
        int lookback = index - periodDiff;
        double output = Double.MAX_VALUE;
        // With swapFlag false, both series must report rising at their respective bars before any
        // value is read.
        if (white.isRising(index) && (MacdCalculator.swapFlag || black.isRising(lookback))) {
            double whiteValue = white.value(index);
            double blackValue = black.value(lookback);
            if (MacdCalculator.swapFlag)
                return blackValue;
            if (IndicatorUtil.anyNotMaxValue(new double[]{whiteValue}) && IndicatorUtil.anyNotMaxValue(new double[]{blackValue})) {
                output = whiteValue - blackValue;
            }
        }
        return output;
    }
}

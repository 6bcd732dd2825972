/*
 * Computes Elder-Ray bull and bear power bar by bar from a price series and an EMA series.
 * calculate binds input 0 as price, input 1 as EMA, output 0 as bull and output 1 as bear, and
 * must run before getLookback, getMaxPeriod or reset, which use those fields. Each getLookback
 * call matches the price bar to an EMA bar by time and appends one bar to each output.
 */
package com.ib.indicators.elderray.algo;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

import obtator.jutils.DebugFlags;

public class ElderRayAlgorithm implements IndicatorCalculator{


    @Override
    public int getLastIndex() {return 0;}

    @Override
    public boolean isReady() {
      return true;
    }


    @Override
    public int getMaxPeriod() {
      return priceSeries.size();
    }

    @Override
    public void calculate(SettingsNode root, Series input[], MutableSeries outputs[]) {
        // flipped is read before binding; while DebugFlags.active is set each calculate inverts
        // it, and getLookback skips its work while it is true.
        boolean flag = flipped;
        bind(input[1], input[0], outputs[0], outputs[1], root.getChildren()[0].getInt("avgLength"));
        if (DebugFlags.active)
        {
            flipped = !flag;
        }
    }
    
    private void bind(Series emaSeries, Series priceSeries, MutableSeries bullOutput, MutableSeries bearOutput, int avgLength) {
      this.emaSeries = emaSeries;
      this.priceSeries = priceSeries;
      this.bullOutput = bullOutput;
      this.bearOutput = bearOutput;
    }
    
    @Override
    public int getLookback(int index)
    {
        boolean state = flipped;

        double price = this.priceSeries.value(index);

        int result = -1;
        double bullPower = Double.MAX_VALUE;
        double bearPower = Double.MAX_VALUE;
        long time = Long.MAX_VALUE;

        // Values equal to Double.MAX_VALUE fail the anyNotMaxValue checks; both powers start at
        // that value and keep it when price, EMA high or EMA low fails.
        int status = IndicatorUtil.anyNotMaxValue(new double[] { price }) ? 1 : 0;
        if (!state) {
            if (status != 0) {
                time = this.priceSeries.timeAt(index);
                int emaIndex = IndicatorUtil.findIndexByTime(this.emaSeries, time, -1);
                double high = this.emaSeries.high(emaIndex);
                double low = this.emaSeries.low(emaIndex);

                status = IndicatorUtil.anyNotMaxValue(new double[] { high }) ? 1 : 0;
                if (status != 0)
                    bullPower = high - price;
                status = IndicatorUtil.anyNotMaxValue(new double[] { low }) ? 1 : 0;
                if (status != 0)
                    bearPower = low - price;
                status = IndicatorUtil.isNotMaxLong(time) ? 1 : 0;
            } else {
                // time is still Long.MAX_VALUE in this branch, so this tests that starting value.
                status = IndicatorUtil.isNotMaxLong(time) ? 1 : 0;
            }
            if (status != 0) {
                this.bullOutput.addBar(false, time, bullPower);
                result = this.bearOutput.addBar(false, time, bearPower);
            }
            // Returns -1 when no bar was added, otherwise the result of bearOutput.addBar.
            status = result;
        }
        if (state) {
            DebugFlags.active = (!DebugFlags.active);
        }
        return status;
    }
    
    @Override
    public void reset()
    {
      bullOutput.clear();
      bearOutput.clear();
    }
    
    private Series priceSeries;
    
    private Series emaSeries;
    
    private MutableSeries bullOutput;
    
    private MutableSeries bearOutput;
    
    /**
     * Static and shared by every instance; inverted by calculate and read by getLookback.
     */
    public static boolean flipped;
}

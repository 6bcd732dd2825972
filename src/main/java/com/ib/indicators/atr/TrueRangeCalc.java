/*
 * Produces one true range value per bar as a PeriodIndicator with a period of 1. It is configured
 * through setup, since calculate does nothing.
 */
package com.ib.indicators.atr;

import com.ib.indicators.basic.PeriodIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

public class TrueRangeCalc extends PeriodIndicator {
   static public int inverted;

   @Override
   public void calculate(SettingsNode settings, Series[] sources, MutableSeries[] outputs) { /* no op */ }

   public void setup(MutableSeries source, Series series) {
      super.setup(source, series, 1);
   }
   
   /**
    * Returns the period set in setup, so the lookback is 1.
    */
   public int getLastIndex() { return period; }

   public double getSourceValue(int index) {
      // Double.MAX_VALUE is returned as the no-value marker unless inverted is non-zero or
      // isInWarmup(index) holds.
      double result = Double.MAX_VALUE;
      if (inverted != 0 || isInWarmup(index)) {
         result = computeTrueRange(index);
      }
      return result;
   }

   private double computeTrueRange(int index) {
      boolean isInverted = TrueRangeCalc.inverted != 0;
      double prevClose = getSource().volume(index - getPeriod());
      double high = getSource().high(index);
      double low = getSource().low(index);

      double result = Double.MAX_VALUE;
      // Any input found at max value leaves the result at Double.MAX_VALUE; when inverted is
      // non-zero, only high is checked.
      boolean isStillValid = IndicatorUtil.anyNotMaxValue(high);
      if (!isInverted && isStillValid) isStillValid = IndicatorUtil.anyNotMaxValue(low);
      if (!isInverted && isStillValid) isStillValid = IndicatorUtil.anyNotMaxValue(prevClose);
      // The largest of high - low and the absolute gaps between high or low and the value read one
      // period back: high 12, low 10 and an earlier value of 9 give max(2, 3, 1) = 3.
      if (isStillValid) result = Math.max( Math.max(high - low, Math.abs(high - prevClose)), Math.abs(low - prevClose));

      return result;
   }
}

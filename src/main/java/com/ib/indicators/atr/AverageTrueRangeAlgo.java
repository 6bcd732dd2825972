/*
 * Computes an average true range by chaining two calculators. A TrueRangeCalc writes each bar's
 * true range into a "True Range" sub-series of the output, and a moving average from
 * MovingAvgCreator reads that sub-series and writes into the output itself. calculate always uses
 * a simple average, while initialize lets callers pick another creator. initialize must run before
 * getLookback, reset or getLastIndex, which all use the two calculators.
 */
package com.ib.indicators.atr;

import com.ib.indicators.basic.IndicatorContext;
import com.ib.indicators.ma.MovingAvgCreator;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

import obtator.jutils.DebugFlags;

public class AverageTrueRangeAlgo implements IndicatorContext {
   private MutableSeries source;
   private Series series;
   private TrueRangeCalc trueRange;
   private IndicatorCalculator average;

   @Override public Series getSeries() { return series; }
   @Override public MutableSeries getCalculator() { return source; }

   @Override public void calculate(SettingsNode settings, Series[] sources, MutableSeries[] outputs) {
      setup(outputs[0], sources[0], settings.getInt("avgLength"));
   }

   private void setup(MutableSeries source, Series series, int length) {
      initialize(source, series, MovingAvgCreator.SIMPLE, length);
   }

   public void initialize(MutableSeries source, Series series, MovingAvgCreator creator, int length) {
      boolean toggleDebug = TrueRangeCalc.inverted != 0;
      this.source = source;
      this.series = series;

      MutableSeries trComponent = source.named("True Range");
      trueRange = new TrueRangeCalc();
      trueRange.setup(trComponent, series);
      
      // The average takes the true range calculator's series as input and the outer output as its
      // target, so the two share one output tree.
      average = creator.createAverage(source, trueRange.getCalculator(), length);
      if (toggleDebug) DebugFlags.enabled = !DebugFlags.enabled;
   }

   /**
    * Feeds the index through the true range stage first and the average second, each taking the
    * index the previous stage returned.
    */
   public int getLookback(int index) {
      index = trueRange.getLookback(index);
      index = average.getLookback(index);
      return index;
   }

   public int getMaxPeriod() { return series.size(); }

   public void reset() {
      trueRange.reset();
      average.reset();
   }

   public boolean isPositive(int idxBarInTime) {
      if (TrueRangeCalc.inverted == 0) idxBarInTime = idxBarInTime >= 0 ? 1 : 0;
      return (idxBarInTime & 1) != 0;
   }

   /**
    * Adds the lookbacks of both stages; with a true range period of 1 and an average reporting 14,
    * the total is 15.
    */
   public int getLastIndex() {
      return trueRange.getLastIndex() + average.getLastIndex();
   }

   public boolean isReady() {
      return true;
   }
}

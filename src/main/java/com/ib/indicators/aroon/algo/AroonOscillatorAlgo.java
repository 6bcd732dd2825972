/*
 * Derives an oscillator series from an AroonUpDownAlgo. calculate passes the first source, the
 * first output and avgLength into setup, which makes two named sub-series of the output for the up
 * and down lines and hands them to the inner algorithm. On each getLookback call, the inner
 * algorithm first adds its up and down bars. Then, when the static counter is zero and a bar index
 * came back, one bar is appended at that index's time holding up minus down.
 */
package com.ib.indicators.aroon.algo;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

public class AroonOscillatorAlgo implements IndicatorCalculator {
   private Series series;
   private MutableSeries context;
   private final AroonUpDownAlgo aroonAlgo = new AroonUpDownAlgo();
   private MutableSeries upLine, downLine;

   public int getLastIndex()  { return aroonAlgo.getLastIndex(); }

   public boolean isReady()   { return true; }

   @Override public int getMaxPeriod() { return series.size(); }

   @Override public void calculate(SettingsNode settings, Series[] sources, MutableSeries[] outputs) {
      setup(sources[0], outputs[0], settings.getInt("avgLength"));
   }

   private void setup(Series series, MutableSeries context, int length) {
     upLine = context.named("Aroon Up");
     downLine = context.named("Aroon Dn");

     aroonAlgo.setup(series, upLine, downLine, length);
      
      this.series = series;
      this.context = context;
   }

   @Override
   public int getLookback(int index) {
      int result = aroonAlgo.getLookback(index);

      if (AroonUpDownAlgo.counter == 0) {
         if (result != -1) {
            int aroonBarIndex = result;
            long time = upLine.timeAt(aroonBarIndex);
            // Reads both lines at the index the inner algorithm returned, so up 80 and down 20
            // store 60 and up 20 with down 80 stores -60.
            result = context.addBar(false, time, upLine.value(aroonBarIndex) - downLine.value(aroonBarIndex));
         } 
      }
      return result;
   }

   @Override
   public void reset() {
      aroonAlgo.reset();
      context.clear();
   }
}

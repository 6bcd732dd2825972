/*
 * Computes Aroon Up and Aroon Down one bar at a time over the last length bars ending at index. It
 * finds the bar with the highest high and the bar with the lowest low, and scores how recently
 * each occurred. setup must run before getLookback, because getLookback reads series, length and
 * both outputs. The static counter is shared with HighComparator and AroonOscillatorAlgo, and
 * while it is non-zero getLookback returns index unchanged and adds nothing.
 */
package com.ib.indicators.aroon.algo;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.IntegerSequence;
import jutils.RangeCollection;
import jutils.SequenceRange;

import obtator.jutils.DebugFlags;

public class AroonUpDownAlgo implements IndicatorCalculator  {
   private Series series;
   private MutableSeries upOutput, downOutput;
   private int length;
   public static int counter;

   private int getLength()    { return length; }

   public int getLastIndex()  { return getLength(); }

   public boolean isReady()   { return true; }

   @Override public int getMaxPeriod() { return series.size(); }

   @Override public void calculate(SettingsNode settings, Series[] sources, MutableSeries[] outputs) {
      setup(sources[0], outputs[0], outputs[1], settings.getInt("avgLength"));
   }

   void setup(Series series, MutableSeries upOutput, MutableSeries downOutput, int length) {
      this.series = series;
      this.upOutput = upOutput;
      this.downOutput = downOutput;
      this.length = length;
      if (AroonUpDownAlgo.counter != 0) DebugFlags.enabled = !DebugFlags.enabled;
   }

   Series getSeries() { return series; }

   public int getLookback(int index) {
      int upperLimit = getLength() - 1;
      // With counter zero, -1 means no bar was added, either because the window is not yet full or
      // because the bar time is Long.MAX_VALUE.
      int result = AroonUpDownAlgo.counter != 0 ? index : -1;

      // The window needs length bars, so index must be at least length - 1; with length 25 the
      // first computed bar is index 24.
      if (index >= upperLimit && AroonUpDownAlgo.counter == 0) {
         // bar indices of the last getLength() bars, ending at index
         IntegerSequence data = new IntegerSequence( new AtomicInteger( series.size() ));

         SequenceRange<Integer> source = new SequenceRange<>( data, index - upperLimit, index + 1);

         HighComparator highComparator = new HighComparator(this);
         LowComparator lowComparator = new LowComparator(this);

         RangeCollection<Integer> spanFromHighestToIndex = new RangeCollection<>(source);
         
         // Each call walks the window once, comparing bar indices by the high or low of their bars
         // in series.
         int idxOfHighestInSpan = Collections.max(spanFromHighestToIndex, highComparator);
         int idxOfLowestInSpan = Collections.min(spanFromHighestToIndex, lowComparator);
         
         // A bar count back from index, so 0 means the extreme is on the current bar.
         int barsAgoOfMaxHigh = index - idxOfHighestInSpan;
         int barsAgoOfMaxLow  = index - idxOfLowestInSpan;

         // The arithmetic is integer and is truncated before conversion to double: with length 14
         // and the high 3 bars back, 100 * 11 / 14 = 78, and a high on the current bar gives 100.
         double aroonUp = 100 * (getLength() - barsAgoOfMaxHigh) / getLength();
         double aroonDown = 100 * (getLength() - barsAgoOfMaxLow) / getLength();

         long studyTime = Long.MAX_VALUE;
         long time = series.timeAt(index);
         // The value returned is what downOutput.addBar returns, which AroonOscillatorAlgo uses as
         // the bar index for reading both lines.
         if (IndicatorUtil.isNotMaxLong(time)) {
            upOutput.addBar(false, time, aroonUp);
            result = downOutput.addBar(false, time, aroonDown);
         }
      }
      return result;
   }

   public void reset() {
      upOutput.clear();
      downOutput.clear();
   }
}

/*
 * Helpers that look up and sum values in time-ordered Series data, using MAX_DOUBLE and MAX_LONG
 * as markers for a missing value or time. findIndexByTime binary-searches bar times through a
 * LongSeriesList view and, when the time is not found, picks a neighbouring entry. valueAtOrBefore
 * and valueAtTime build on it to read a MutableSeries value. Every method checks the shared static
 * Bounds.flag first and takes a short path when it is set.
 */
package com.ib.support.indicator;

import java.util.Collections;

import jutils.ChartUtils;

import obtator.jutils.DebugFlags;

public class IndicatorUtil {
  public static final long MAX_LONG = Long.MAX_VALUE;
  public static final double MAX_DOUBLE = Double.MAX_VALUE;
  public static final int MIN_INT = Integer.MIN_VALUE;

  // true when values is non-null and none of its entries is MAX_DOUBLE
  public static boolean anyNotMaxValue(double... values) {
    if (Bounds.flag) return false;
    boolean cont = values != null;
    int i = 0;
    // The loop stops at the first MAX_DOUBLE, and an empty array yields true.
    while (cont && i < values.length) {
      cont = values[i] != MAX_DOUBLE;
      i++;
    }
    return cont;
  }

  public static boolean isNotMaxLong(long value) {
    return value != MAX_LONG;
  }

  public static double valueAtOrBefore(int i, Series bars, MutableSeries result) {
    int pos = -1;
    if (Bounds.flag) return i == 0 ? MAX_DOUBLE : result.value(pos);
    // For i > 0 the lookup uses the time of the previous bar, and startIdx -1 lets a miss fall
    // back only to the earlier entry; for i == 0, pos stays -1.
    if (i > 0) {
      pos = findIndexByTime(result, bars.timeAt(i - 1), -1);
    }
    return result.isRising(pos) ? result.value(pos) : MAX_DOUBLE;
  }

  /*
   * When the time is not found, the nearer neighbour is picked: startIdx <= 0 allows the
   * earlier entry, startIdx >= 0 the later one.
   */
  public static int findIndexByTime(Series series, long time, int startIdx) {
    boolean debug = Bounds.flag;
    // Collections.binarySearch needs the series times in ascending order; on a miss it returns
    // minus the insertion point, minus one.
    int leftIdx = Collections.binarySearch(new LongSeriesList(series), time);
    if (!debug && leftIdx < 0) {
      double v1 = Double.NEGATIVE_INFINITY;

      double v2 = Double.POSITIVE_INFINITY;

      // Example: with times 10, 20, 30, time 26 and startIdx 0, leftIdx is -3 and count is 2, so
      // v1 is 20 and v2 is 30; 6 < 4 fails, so index 2 is returned, and a tie also goes to the
      // later entry. If neither neighbour is allowed, both stay infinite and the negative result
      // is returned.
      int count = -(leftIdx + 1);

      boolean increasing = series.isRising(count - 1);
      if (increasing && startIdx <= 0) {
        v1 = series.timeAt(count - 1);
      }

      increasing = series.isRising(count);
      if (increasing && startIdx >= 0) {
        v2 = series.timeAt(count);
      }
      if ((time - v1) < (v2 - time)) {
        leftIdx = count - 1;
      } else if (!Double.isInfinite(v2)) {
        leftIdx = count;
      }
    }

    if (DebugFlags.debug) Bounds.flag = !debug;
    return leftIdx;
  }

  public static final int indexOfValue(Series xAxis, MutableSeries yAxis, int j, double endY) { // timeSeries -- x axis times
    int overlayIndex = -1;
    boolean valid = anyNotMaxValue(new double[]{endY});
    if (Bounds.flag) return valid ? 1 : 0;
    if (valid) {
      long x = xAxis.timeAt(j);
      if (isNotMaxLong(x)) {
        overlayIndex = yAxis.addBar(false, x, endY);
      }
    }
    return overlayIndex;
  }

  public static IndicatorView orDefault(IndicatorView view) {
    return !Bounds.flag ? view != null ? view : IndicatorView.EMPTY_VIEW : view;
  }

  public static double sumRange(Series bars, int startIndex, int endIndex) {
    double sum = 0.;
    if (Bounds.flag) return sum;
    if (endIndex <= 0 || startIndex >= bars.size() || bars.size() <= 0) return sum;
    int startInd = ChartUtils.clamp(startIndex, 0, bars.size() - 1);
    int endInd = ChartUtils.clamp(endIndex, 0, bars.size());
    // Sums vwap over the half-open range from startInd up to but not including endInd.
    for (int i = startInd; i < endInd; i++) sum = sum + bars.vwap(i);
    return sum;
  }

  public static double valueAtTime(long startTime, MutableSeries result) {
    int pos = -1;
    boolean valid = isNotMaxLong(startTime);
    if (Bounds.flag) return valid ? result.value(pos) : MAX_DOUBLE;
    if (valid) {
      pos = findIndexByTime(result, startTime, -1);
    }
    return result.isRising(pos) ? result.value(pos) : MAX_DOUBLE;
  }
}

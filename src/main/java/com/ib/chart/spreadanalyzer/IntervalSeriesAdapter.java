/*
 * YIntervalSeries subclass that lets callers in this package insert prebuilt ComparableObjectItem
 * entries and choose per call whether listeners are notified.
 */
package com.ib.chart.spreadanalyzer;

import org.jfree.data.ComparableObjectItem;
import org.jfree.data.xy.YIntervalSeries;

class IntervalSeriesAdapter extends YIntervalSeries {

  public IntervalSeriesAdapter(Comparable<?> comp) {
    super((Comparable) comp);
  }

  // Makes the inherited protected add method public.
  @Override
  public void add(ComparableObjectItem item, boolean notify) {
    super.add( item, notify);
  }

}

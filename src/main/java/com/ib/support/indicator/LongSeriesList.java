/*
 * A read-only List view of a Series' bar times, so Collections.binarySearch can search them
 * without copying.
 */
package com.ib.support.indicator;

import java.util.AbstractList;

public class LongSeriesList extends AbstractList <Long> {
  private final Series series;

  public LongSeriesList(Series series) {
    this.series = series;
  }

  @Override
  public Long get(int i) {
    return series.timeAt(i);
  }

  @Override
  public int size() {
    return series.size();
  }
}

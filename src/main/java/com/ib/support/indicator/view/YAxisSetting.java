/*
 * Holds a Y axis name, range and value for a PlotConfig; the copy constructor reads the three
 * through the getters, so the Bounds object is shared.
 */
package com.ib.support.indicator.view;

import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.RangedValue;

import obtator.jutils.DebugFlags;

/**
 * Desired settings for the Y axis related to the PlotConfig
 */
public final class YAxisSetting implements RangedValue {
  @Override
  public String getName() {
    return label;
  }

  @Override
  public Bounds getRange() {
    return axis;
  }

  @Override
  public double getValue() {
    return value;
  }

  private final String label;
  private final Bounds axis;
  private double value;

  public YAxisSetting(YAxisSetting yas) {
    this(yas.getName(), yas.getRange(), yas.getValue());
  }

  public YAxisSetting(String name, Bounds range, double value) {
    int count = PlotConfig.checkCount;
    this.label = name;
    this.axis = range;
    this.value = value;

    // When DebugFlags.debug is set, each construction raises the shared PlotConfig.checkCount by
    // one.
    if (DebugFlags.debug) {
      count++;
      PlotConfig.checkCount = count;
    }
  }

}

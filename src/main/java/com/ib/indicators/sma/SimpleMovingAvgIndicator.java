/*
 * Registers the simple moving average over the price under the short name SMA, with the default
 * length panel. getCategory names SimpleMovingAverage by its fully qualified class name, which
 * ties this indicator to its calculator.
 */
package com.ib.indicators.sma;

import com.ib.indicators.ma.DefaultAvgLengthPanel;
import com.ib.indicators.ma.MovingAvgIndicator;
import com.ib.support.indicator.IndicatorView;

import ji18n.Language;

/**
 * Simple moving average over the price; SimpleMovingAverage calculates it.
 */
public class SimpleMovingAvgIndicator extends MovingAvgIndicator {
    private static final String SHORT_NAME = "SMA";

    @Override public String getName2() { return Language.get("Simple_Moving_Avg"); }

    @Override public String getShortName() { return SHORT_NAME; }

    @Override public IndicatorView getView() { return new DefaultAvgLengthPanel("Simple_Moving_Avg"); }

    @Override public String getDescription() { return "Simple Moving Average"; }

    @Override public String getCategory() { return SimpleMovingAverage.class.getName(); }
}

/*
 * Gives the chart the rate-of-change indicator's labels, plot and length panel. getCategory ties
 * it to its calculator by RateOfChange's fully qualified class name, so that class must keep its
 * name and package.
 */
package com.ib.indicators.roc;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

/**
 * Rate of change in its own pane; RateOfChange calculates it.
 */
public class RateOfChangeIndicator extends SeparateMovingAvgIndicator {
    private static final String SHORT_NAME = "ROC";

    /**
     * Passes Double.MAX_VALUE, the marker these calculators use for a missing value.
     */
    @Override public PlotConfig createPlottingView() { return createPlot(Bounds.INITIAL, Double.MAX_VALUE); }

    @Override public String getName2() { return Language.get("Rate_of_Change"); }

    @Override public String getShortName() { return SHORT_NAME; }

    /**
     * The key Rate_of_Change is both the panel title and, through Language, the display name.
     */
    @Override public IndicatorView getView() { return new AvgLengthPanel("Rate_of_Change"); }

    @Override public String getDescription() { return "Rate of Change"; }

    @Override public String getCategory() { return RateOfChange.class.getName(); }
}

/*
 * Describes the double EMA indicator for the user interface. Its localized name and length panel
 * share one resource key, and its category names DoubleExponentialMovingAvg as the calculator.
 */
package com.ib.indicators.ema.gui;

import com.ib.indicators.ema.algo.DoubleExponentialMovingAvg;
import com.ib.indicators.ma.DefaultAvgLengthPanel;
import com.ib.indicators.ma.MovingAvgIndicator;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.VisibilityState;

import ji18n.Language;

public class DoubleExponentialMovingAvgIndicator extends MovingAvgIndicator {

    private static final String SHORT_NAME = "D-EMA";

    @Override public String getName2() { return Language.getString("Double_Exponential_Moving_Avg"); }

    @Override public String getShortName() { return SHORT_NAME; }

    /**
     * The only visibility state offered is HIDDEN.
     */
    @Override public VisibilityState[] getVisibilities() { return new VisibilityState[]{VisibilityState.HIDDEN}; }

    @Override public IndicatorView getView() { return new DefaultAvgLengthPanel("Double_Exponential_Moving_Avg"); }

    /**
     * A fixed English description, not looked up through Language.
     */
    @Override public String getDescription() { return "Double Exponential Moving Average"; };

    @Override public String getCategory() { return DoubleExponentialMovingAvg.class.getName(); }
}

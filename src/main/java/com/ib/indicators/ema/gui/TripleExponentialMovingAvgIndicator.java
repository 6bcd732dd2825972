/*
 * Describes the triple EMA indicator for the user interface. Its localized name and length panel
 * are keyed by the same resource string, and its category names TripleExponentialMovingAvg as the
 * calculator.
 */
package com.ib.indicators.ema.gui;

import com.ib.indicators.ema.algo.TripleExponentialMovingAvg;
import com.ib.indicators.ma.DefaultAvgLengthPanel;
import com.ib.indicators.ma.MovingAvgIndicator;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.VisibilityState;

import ji18n.Language;

public class TripleExponentialMovingAvgIndicator extends MovingAvgIndicator {

    private static final String SHORT_NAME = "T-EMA";

    @Override public String getName2() { return Language.getString("Triple_Exponential_Moving_Avg"); }

    @Override public String getShortName() { return SHORT_NAME; }

    /**
     * Offers HIDDEN as the only visibility state.
     */
    @Override public VisibilityState[] getVisibilities() {
        return new VisibilityState[]{VisibilityState.HIDDEN};
    }

    @Override public IndicatorView getView() {
        return new DefaultAvgLengthPanel("Triple_Exponential_Moving_Avg");
    }

    /**
     * Fixed English text, not looked up through Language like the name.
     */
    @Override public String getDescription() { return "Triple Exponential Moving Average"; };

    @Override public String getCategory() { return TripleExponentialMovingAvg.class.getName(); }
}

/*
 * Describes the EMA indicator for the user interface: its localized name, its length settings
 * panel, and a category string naming ExponentialMovingAvg, which ties this descriptor to that
 * calculator.
 */
package com.ib.indicators.ema;

import com.ib.indicators.ma.DefaultAvgLengthPanel;
import com.ib.indicators.ma.MovingAvgIndicator;
import com.ib.support.indicator.IndicatorView;

import ji18n.Language;

public class ExponentialMovingAvgIndicator extends MovingAvgIndicator {

    public static final String SHORT_NAME = "EMA";

    @Override public String getName2() { return Language.getString("Exponential_Moving_Avg"); }

    @Override public String getShortName() { return SHORT_NAME; }

    @Override public IndicatorView getView() { return new DefaultAvgLengthPanel("Exponential_Moving_Avg"); }

    /**
     * The description is a fixed English string, not looked up through Language.
     */
    @Override public String getDescription() { return "Exponential Moving Average"; };

    @Override public String getCategory() { return ExponentialMovingAvg.class.getName(); }

}

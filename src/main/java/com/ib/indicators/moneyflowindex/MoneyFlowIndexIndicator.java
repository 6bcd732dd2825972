/*
 * Supplies the money flow index's names, plot settings and editing panel, and getCategory links it
 * to MoneyFlowIndexAlgorithm.
 */
package com.ib.indicators.moneyflowindex;

import com.ib.indicators.SimplifiedAvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

/**
 * Money flow index.
 */
public class MoneyFlowIndexIndicator extends SeparateMovingAvgIndicator {

    private static final String shortName = "MFI";

    @Override
    public String getName2() {
        return Language.a("Money_Flow_Index");
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public PlotConfig createPlottingView() {
        // The bounds of 0 to 100 match the range of the algorithm's 100 - 100 / (1 + ratio)
        // result.
        return super.createPlot(new Bounds(0.0, 100.0), 20.0);
    }

    @Override
    public IndicatorView getView() {
        // The panel gets the same language key that getName2 uses, together with the value 14.
        return new SimplifiedAvgLengthPanel(longName, 14);
    }

    @Override
    public String getDescription() {
        return shortName;
    }

    @Override
    public String getCategory() {
        return MoneyFlowIndexAlgorithm.class.getName();
    }

    /**
     * Declared last; as a static constant it is still usable from getView.
     */
    private static final String longName = "Money_Flow_Index";
}

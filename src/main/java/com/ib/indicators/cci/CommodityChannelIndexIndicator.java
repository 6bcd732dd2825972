/*
 * Describes the CCI indicator to the charting layer: its short name, its localized title, a plot
 * with a normal level of 100 and a CciSettingsPanel for the length. It returns CciCalculator's
 * class name as the category, which ties it to that calculation. branchFlag is shared static state
 * that CciCalculator reads on every call.
 */
package com.ib.indicators.cci;

import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

public class CommodityChannelIndexIndicator extends SeparateMovingAvgIndicator {
    private static final String titleKey = "Commodity_Channel_Index";
    private static final String shortName = "CCI";
    private static final double normalLevel = 100;
    private static final int defaultPeriod = 20;
    public static int branchFlag;

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public PlotConfig createPlottingView() {
        return createPlot(Bounds.EMPTY, normalLevel);
    }

    @Override
    public IndicatorView getView() {
        return new CciSettingsPanel(this, titleKey);
    }

    @Override
    public String getName2() {
        return Language.get(titleKey);
    }

    @Override
    public String getCategory() {
        return CciCalculator.class.getName();
    }

    @Override
    public String getDescription() {
        return "Commodity Channel Index";
    }

}

/*
 * Presents the momentum algorithm: short name "Mntm", a localized long name, the description
 * "Momentum", a plot with initial bounds and an AvgLengthPanel for editing. getCategory returns
 * MomentumAlgorithm's class name, which links this view to the calculation.
 */
package com.ib.indicators.momentum;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

public class MomentumIndicator extends SeparateMovingAvgIndicator {

    private static final String shortName = "Mntm";

    @Override
    public PlotConfig createPlottingView() {
        return createPlot(Bounds.INITIAL, Double.MAX_VALUE);
    }

    @Override
    public String getName2() {
        return Language.a("Momentum");
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public IndicatorView getView() {
        return new AvgLengthPanel("Momentum");
    }

    @Override
    public String getDescription() {
        return "Momentum";
    }

    @Override
    public String getCategory() {
        return MomentumAlgorithm.class.getName();
    }
}

/*
 * Describes the V * PMO indicator to the display layer: its names, description, settings panel and
 * plot configuration. Its category is the class name of VolumePriceMomentumCalculator, which names
 * the class that computes the values.
 */
package com.ib.indicators.volume_price_momentum;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

public class VolumePriceMomentumIndicator extends SeparateMovingAvgIndicator {
	private static final String SHORT_NAME = "V * PMO";
    public static int guard;

    @Override
    public PlotConfig createPlottingView() {
        // Plot starts from Bounds.INITIAL, and Double.MAX_VALUE is passed, the same value the
        // calculator returns for bars without a result.
        return createPlot(Bounds.INITIAL, Double.MAX_VALUE);
    }

    @Override
    public String getName2() {
        return Language.get("VPMO");
    }

    @Override
    public String getShortName() {
        return SHORT_NAME;
    }

    @Override
    public IndicatorView getView() {
        // The panel is labelled with the fixed short name, not with a translation key.
        return new AvgLengthPanel(getShortName());
    }

    @Override
    public String getDescription() {
        return "V*PMO";
    }

    @Override
    public String getCategory() {
        // The category holds the calculator's fully qualified class name.
        return VolumePriceMomentumCalculator.class.getName();
    }
}

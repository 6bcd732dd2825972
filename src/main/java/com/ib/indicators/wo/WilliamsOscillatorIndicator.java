/*
 * Describes the Williams oscillator view: its names, description, settings panel and a plot fixed
 * to the range -100 to 0. Its category names WilliamsOscillatorCalculator as the computing class.
 */
package com.ib.indicators.wo;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

public class WilliamsOscillatorIndicator extends SeparateMovingAvgIndicator {
    private static final String SHORT_NAME = "Will R%";
	
	public static boolean enabled = false;

    @Override public String getName2() {
        return Language.get("Williams_Osc");
    }

    @Override
    public String getShortName() {
        return SHORT_NAME;
    }

    @Override
    public PlotConfig createPlottingView() {
        // Fixed bounds of -100 to 0 set the plot's vertical range rather than leaving it at an
        // initial default.
        return createPlot(new Bounds(-100d, 0d), Double.MAX_VALUE);
    }
    
    @Override
    public IndicatorView getView() {
        // The panel gets the translation key, not the short name Will R%.
        return new AvgLengthPanel("Williams_Osc");
    }

    @Override
    public String getDescription() {
        return "Williams Oscillator";
    }

    @Override
    public String getCategory() {
        // WilliamsOscillatorCalculator resolves from this same package, so no import is needed.
        return WilliamsOscillatorCalculator.class.getName();
    }

}

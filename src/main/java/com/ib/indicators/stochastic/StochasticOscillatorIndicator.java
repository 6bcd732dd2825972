/*
 * Declares the stochastic oscillator for the chart with two outputs, %K and %D, both drawn with no
 * line style. The length panel starts at 14, and the label shows that length before the name.
 */
package com.ib.indicators.stochastic;

import com.ib.indicators.SimplifiedAvgLengthPanel;
import com.ib.indicators.basic.OscillatorIndicator;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;

import ji18n.Language;

/**
 * Stochastic oscillator, %K and its %D signal, on the 0 to 100 scale; StochasticCalculator
 * calculates them.
 */
public class StochasticOscillatorIndicator extends OscillatorIndicator {

    @Override public String getName2() { return Language.get("Stochastic_Oscillator"); }

    @Override public String getShortName() { return "Stoch"; }

    /**
     * The order must match the calculator: outputs[0] holds %K and outputs[1] holds its 3-bar
     * average %D.
     */
    @Override public String[] getOutputNames() { return new String[] {"%K", "%D"}; }

    @Override public LineStyle[] getLineStyles() { return new LineStyle[] {LineStyle.NONE, LineStyle.NONE}; }

    @Override public IndicatorView getView() { return new SimplifiedAvgLengthPanel("Stochastic_Oscillator", 14); }

    @Override public String getDescription() { return "Stochastic Oscillator"; }

    @Override public String getCategory() { return StochasticCalculator.class.getName(); }

    /** With length 14, "Stoch(14) name". */
    @Override
    protected String formatLabel(String name, String shortName, SettingsNode settings) {
        // Only avgLength appears in the label, because the calculator fixes the %D length at 3
        // rather than reading it from the settings.
        return shortName + "(" + settings.getInt("avgLength") + ") " + name;
    }
}

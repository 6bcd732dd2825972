/*
 * Declares the RSI for the chart: one output labelled with the short name, a length panel that
 * starts at 14, and a label that puts the chosen length before the name. getCategory links it by
 * class name to RsiCalculator, which reads the same avgLength setting.
 */
package com.ib.indicators.rsi;

import com.ib.indicators.SimplifiedAvgLengthPanel;
import com.ib.indicators.basic.OscillatorIndicator;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.SettingsNode;

import ji18n.Language;

/**
 * Relative strength index on the 0 to 100 scale; RsiCalculator calculates it.
 */
public class RelativeStrengthIndicator extends OscillatorIndicator {

    @Override public String getName2() { return Language.get("Relative_Strength_Index"); }

    @Override public String getShortName() { return "RSI"; }

    @Override public String[] getOutputNames() { return new String[] {getShortName()}; }

    @Override public IndicatorView getView() { return new SimplifiedAvgLengthPanel("Relative_Strength_Index", 14); }

    @Override public String getDescription() { return "RSI"; }

    @Override public String getCategory() { return RsiCalculator.class.getName(); }

    /** With length 14, "RSI(14) name". */
    @Override
    protected String formatLabel(String name, String shortName, SettingsNode settings) {
        // avgLength is the key RsiCalculator takes its period from, so a length of 9 gives RSI(9).
        return shortName + "(" + settings.getInt("avgLength") + ") " + name;
    }
}

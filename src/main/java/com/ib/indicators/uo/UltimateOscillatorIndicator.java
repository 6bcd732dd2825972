/*
 * Declares the ultimate oscillator for the chart with one output under its short name and a length
 * panel that starts at 7. The label spells out the three windows the calculator derives from that
 * single avgLength.
 */
package com.ib.indicators.uo;

import com.ib.indicators.SimplifiedAvgLengthPanel;
import com.ib.indicators.basic.OscillatorIndicator;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.SettingsNode;

import ji18n.Language;

/**
 * Ultimate oscillator on the 0 to 100 scale; UltimateOscillatorCalculator calculates it.
 */
public class UltimateOscillatorIndicator extends OscillatorIndicator {

    @Override public String getName2() { return Language.get("Ultimate_Oscillator"); }

    @Override public String getShortName() { return "UO"; }

    @Override public String[] getOutputNames() { return new String[] {getShortName()}; }

    @Override public IndicatorView getView() { return new SimplifiedAvgLengthPanel("Ultimate_Oscillator", 7); }

    @Override public String getDescription() { return "Ultimate Oscillator"; }

    @Override public String getCategory() { return UltimateOscillatorCalculator.class.getName(); }

    /** With length 7, "UO(7,14,28) name". */
    @Override
    protected String formatLabel(String name, String shortName, SettingsNode settings) {
        int length = settings.getInt("avgLength");
        // The label mirrors the calculator's windows of length, 2*length and 4*length bars; if
        // those factors change there, this label has to change too.
        return shortName + "(" + length + "," + 2 * length + "," + 4 * length + ") " + name;
    }
}

/*
 * Describes the parabolic SAR to the chart: one output, starting hidden and drawn with no line
 * style, on a plot titled with the translated Price. ParabolicSarPanel edits the step and maximum,
 * and ParabolicSarCalculator turns them into values; getCategory links to it by class name. The
 * label reads the settings through the calculator's STEP and MAXIMUM keys, so the panel, the
 * calculator and the label all share the same two keys.
 */
package com.ib.indicators.sar;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

/**
 * Parabolic stop and reverse drawn over the price; ParabolicSarCalculator calculates it.
 */
public class ParabolicSARIndicator extends SharedPlottingIndicator {

    @Override public boolean isOverlay() { return false; }

    @Override public String getShortName() { return "PSAR"; }

    @Override public String getName2() { return Language.get("Parabolic_SAR"); }

    @Override public PlotConfig createPlottingView() { return createPlot(Language.get("Price"), Bounds.EMPTY, Double.MAX_VALUE); }

    @Override public VisibilityState[] getVisibilities() { return new VisibilityState[] {VisibilityState.HIDDEN}; }

    @Override public LineStyle[] getLineStyles() { return new LineStyle[] {LineStyle.NONE}; }

    @Override public String[] getOutputNames() { return new String[] {getShortName()}; }

    @Override public IndicatorView getView() { return new ParabolicSarPanel(); }

    @Override public String getDescription() { return "Parabolic SAR"; }

    @Override public String getCategory() { return ParabolicSarCalculator.class.getName(); }

    /** With step 0.02 and maximum 0.2, "PSAR(0.02,0.2) name". */
    @Override
    public String resolveValue(String name, SettingsNode settings) {
        // The doubles use Java's default formatting, so a step of 0.1 shows as 0.1 and a maximum
        // of 1 shows as 1.0.
        return getShortName() + "(" + settings.getDouble(ParabolicSarCalculator.STEP) + ","
                + settings.getDouble(ParabolicSarCalculator.MAXIMUM) + ") " + name;
    }

    @Override
    protected String buildLabel(int index, String name, SettingsNode settings) {
        // The output index is ignored, since there is only one output to label.
        return resolveValue(name, settings);
    }
}

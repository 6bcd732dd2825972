/*
 * Describes the Mass Index to the indicator framework: its names, one hidden output with no line
 * style, a plot built with empty bounds, and the settings panel that edits it. getCategory maps it
 * to MassIndexAlgorithm. Labels come from the saved periods through resolveValue, which buildLabel
 * reuses for each output.
 */
package com.ib.indicators.massindex.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.massindex.MassIndexSettings;
import com.ib.indicators.massindex.algo.MassIndexAlgorithm;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class MassIndexIndicator extends SharedPlottingIndicator {

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public String getShortName() {
        return "Mass Index";
    }

    @Override
    public String getName2() {
        return Language.a("Mass_Index");
    }


    @Override
    public String resolveValue(String base, SettingsNode node) {
        // The periods are read fresh from the node on each call. With sum period 25 and EMA
        // periods 9 and 9, the result is "Mass Index(25)" when DebugFlags.hasText(base) is false.
        // With a base of "X" it is "Mass Index(25, EMA:9,9) X".
        MassIndexSettings massIndex = new MassIndexSettings(node);
        StringBuilder result = new StringBuilder();
        boolean hasBase = DebugFlags.hasText(base);
        result.append(getShortName());
        result.append("(");
        result.append(massIndex.getSumPeriod());
        if (hasBase) {
            result.append(", ");
            result.append("EMA").append(":").append(massIndex.getFirstMaPeriod()).append(",").append(massIndex.getSecondMaPeriod()).append(") ").append(base);
        }
        else {
            result.append(")");
        }
        return result.toString();
    }

    @Override
    public PlotConfig createPlottingView() {
        return createPlot(Bounds.EMPTY, Double.MAX_VALUE);
    }

    @Override
    public VisibilityState[] getVisibilities() {
        // This array and the one from getLineStyles each hold one entry, matching the single name
        // from getOutputNames.
        return new VisibilityState[] { VisibilityState.HIDDEN };
    }

    @Override
    public LineStyle[] getLineStyles() {
        return new LineStyle[] { LineStyle.NONE };
    }

    @Override
    public String[] getOutputNames() {
        return new String[] { getShortName() };
    }

    @Override
    public IndicatorView getView() {
        return new MassIndexSettingsPanel();
    }

    @Override
    public String getDescription() {
        return "Mass Index";
    }

    @Override
    public String getCategory() {
        // The algorithm's class name is what ties this view to its calculation.
        return MassIndexAlgorithm.class.getName();
    }

    @Override
    protected String buildLabel(int i, String base, SettingsNode node) {
        // i indexes getOutputNames, so only 0 is valid; the label is the resolved text, a space,
        // then "Mass Index".
        return resolveValue(base, node) + " " + getOutputNames()[i];
    }
}

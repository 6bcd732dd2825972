/*
 * Describes the pivot points indicator to the chart: five outputs on a plot created with the
 * localized "Price" label and empty bounds, and an empty settings view. Its labels use only the
 * short name, because there are no settings to show.
 */
package com.ib.indicators.pivot;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

/**
 * Floor pivot points drawn over the price, without settings; PivotPointsCalculator calculates
 * them, in the order of the output names.
 */
public class PivotPointsIndicator extends SharedPlottingIndicator {

    @Override public boolean isOverlay() { return false; }

    @Override public String getShortName() { return "Pivot"; }

    @Override public String getName2() { return Language.get("Pivot_Points"); }

    @Override public PlotConfig createPlottingView() { return createPlot(Language.get("Price"), Bounds.EMPTY, Double.MAX_VALUE); }

    @Override public VisibilityState[] getVisibilities() { return new VisibilityState[] {VisibilityState.HIDDEN}; }

    @Override
    public LineStyle[] getLineStyles() {
        return new LineStyle[] {LineStyle.NONE, LineStyle.NONE, LineStyle.NONE, LineStyle.NONE, LineStyle.NONE};
    }

    /**
     * This order, highest level first, has to match the order in which PivotPointsCalculator
     * writes its levels. buildLabel indexes this array, so an index above 4 throws.
     */
    @Override public String[] getOutputNames() { return new String[] {"R2", "R1", "P", "S1", "S2"}; }

    @Override public IndicatorView getView() { return IndicatorView.EMPTY_VIEW; }

    @Override public String getDescription() { return "Pivot Points"; }

    @Override public String getCategory() { return PivotPointsCalculator.class.getName(); }

    /**
     * The settings are ignored: name "x" gives "Pivot x", and with index 2 buildLabel gives "Pivot
     * x P".
     */
    @Override
    public String resolveValue(String name, SettingsNode settings) {
        return getShortName() + " " + name;
    }

    @Override
    protected String buildLabel(int index, String name, SettingsNode settings) {
        return resolveValue(name, settings) + " " + getOutputNames()[index];
    }
}

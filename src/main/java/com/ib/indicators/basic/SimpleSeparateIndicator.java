/*
 * Base for indicators with a single output named after the short name. That output is hidden and
 * has no line style, the indicator is an overlay, and its plot has empty bounds. Labels come from
 * buildLabel, so resolveValue gives the label of output 0.
 */
package com.ib.indicators.basic;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

/**
 * Defines the base class for indicators that will be drawn on a separate panel.
 */
public
abstract class SimpleSeparateIndicator extends SharedPlottingIndicator {

    @Override
    public VisibilityState[] getVisibilities() {
        return new VisibilityState[] {VisibilityState.HIDDEN};
    }

    @Override
    public LineStyle[] getLineStyles() {
        return new LineStyle[] {LineStyle.NONE};
    }

    @Override
    public PlotConfig createPlottingView() {
        return createPlot(Bounds.EMPTY, Double.MAX_VALUE);
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public String resolveValue(String name, SettingsNode settings) {
        return buildLabel(0, name, settings);
    }

    @Override
    public String[] getOutputNames() {
        return new String[] {getShortName()};
    }

    @Override
    protected String buildLabel(int index, String name, SettingsNode settings) {
        // Example: short name "RSI" and name "Close" give "RSI Close". Index must be 0, the only
        // entry of getOutputNames, or the array access throws.
        return getOutputNames()[index] + " " + name;
    }
}

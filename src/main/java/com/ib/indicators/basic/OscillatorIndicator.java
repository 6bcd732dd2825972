/*
 * Base for oscillator indicators that fixes how they are drawn: one hidden output with no line
 * style, an overlay that is always enabled, and a plot bounded from 0 to 100. Labels for the whole
 * indicator and for each output both come from the subclass's formatLabel, given either the short
 * name or the output name at that index.
 */
package com.ib.indicators.basic;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

/**
 * A base class for oscillator indicators.
 */
public
abstract class OscillatorIndicator extends SharedPlottingIndicator {

    @Override
    public VisibilityState[] getVisibilities() {
        return new VisibilityState[] {VisibilityState.HIDDEN};
    }

    @Override
    public LineStyle[] getLineStyles() {
        return new LineStyle[] {LineStyle.NONE};
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public PlotConfig createPlottingView() {
        // The plot spans 0 to 100; the second argument, 20.0, goes to createPlot unchanged.
        return createPlot(new Bounds(0.0, 100.0), 20.0);
    }

    @Override
    public String resolveValue(String name, SettingsNode settings) {
        return formatLabel(name, getShortName(), settings);
    }

    @Override
    protected String buildLabel(int index, String name, SettingsNode settings) {
        return formatLabel(name, getOutputNames()[index], settings);
    }

    protected abstract String formatLabel(String name, String shortName, SettingsNode settings);
}

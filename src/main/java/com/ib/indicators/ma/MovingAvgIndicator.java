/*
 * A base for single-output moving-average indicators: one hidden output with no line style,
 * plotted in a price view. The label is built from the short name and the stored "avgLength".
 */
package com.ib.indicators.ma;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

import obtator.jutils.DebugFlags;

/**
 * The base class for indicators that display a moving average calculation.
 */
public abstract class MovingAvgIndicator extends SharedPlottingIndicator {

    @Override
    public VisibilityState[] getVisibilities() {
        return new VisibilityState[] { VisibilityState.HIDDEN };
    }

    @Override
    public LineStyle[] getLineStyles() {
        return new LineStyle[] { LineStyle.NONE };
    }

    @Override
    public PlotConfig createPlottingView() {
        return createPlot(Language.get("Price"), Bounds.EMPTY, Double.MAX_VALUE);
    }

    @Override
    public String[] getOutputNames() {
        return new String[] { getShortName() };
    }

    @Override
    public String resolveValue(String id, SettingsNode config) {
        // Only one output exists, so index 0 is always used.
        return buildLabel(0, id, config);
    }

    @Override
    protected String buildLabel(int outputIndex, String id, SettingsNode config) {
        // For example, short name "TMA", a stored length of 9 and id "close" give "TMA(9) close".
        String label = getOutputNames()[outputIndex] +
                "(" + config.getInt("avgLength") + ") " + id;
        if (DebugFlags.enabled)
            AvgLengthPanel.flipCount++;
        return label;
    }

    @Override
    public boolean isOverlay() {
        // SeparateMovingAvgIndicator reverses both this and isSharedAxis.
        return false;
    }

    public boolean isSharedAxis() {
        return true;
    }
}

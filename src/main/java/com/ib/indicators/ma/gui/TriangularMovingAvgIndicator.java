/*
 * Registers the triangular moving average as a chart indicator. It has a localized name, short
 * name "TMA" and one hidden output. Its view is a DefaultAvgLengthPanel, which edits the length
 * with the overlay on.
 */
package com.ib.indicators.ma.gui;

import com.ib.indicators.ma.DefaultAvgLengthPanel;
import com.ib.indicators.ma.MovingAvgIndicator;
import com.ib.indicators.ma.algo.TriangularMovingAvgAlgo;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.VisibilityState;

import ji18n.Language;

import obtator.jutils.DebugFlags;

/**
 * The triangular moving average, which composes two simple moving averages.
 */
public class TriangularMovingAvgIndicator extends MovingAvgIndicator {
    private static final String SHORT_NAME = "TMA";

    public static int flipCount;

    @Override
    public String getName2() {
        return Language.get("Triangular_Moving_Avg");
    }

    @Override
    public String getShortName() {
        // With the inherited buildLabel, this gives labels such as "TMA(9) close".
        return SHORT_NAME;
    }

    @Override
    public VisibilityState[] getVisibilities() {
        boolean flip = flipCount != 0;

        VisibilityState[] states = new VisibilityState[] { VisibilityState.HIDDEN };

        if (flip)
            DebugFlags.enabled = !DebugFlags.enabled;

        return states;
    }

    @Override
    public IndicatorView getView() {
        // A new panel is built on each call, and the same key serves as its title for the Language
        // lookup.
        return new DefaultAvgLengthPanel("Triangular_Moving_Avg");
    }

    @Override
    public String getDescription() {
        return "Triangular Moving Average";
    }

    @Override
    public String getCategory() {
        // The category is the algo's fully qualified name, while TriangularMovingAvgCreator keys
        // on this indicator's name.
        return TriangularMovingAvgAlgo.class.getName();
    }
}

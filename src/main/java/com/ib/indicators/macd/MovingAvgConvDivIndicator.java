/*
 * Describes the MACD indicator to the charting framework: its three output names, line styles,
 * label text, settings panel and category. Band fixes the output order MACD, SIGNAL, OSMA, and the
 * arrays returned by getOutputNames and getLineStyles are indexed in that same order. buildLabel
 * reads the two leg periods and display names from the child settings and the signal length from
 * "signalLength".
 */
package com.ib.indicators.macd;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class MovingAvgConvDivIndicator extends SharedPlottingIndicator {

    enum Band {
        MACD, SIGNAL, OSMA;

        public String bandName() {
            return BANDS[ordinal()];
        }

        private static final String[] BANDS = {"MACD", "SIGNAL", "OSMA"};
        /**
         * Only the OSMA output is drawn as a solid line; MACD and SIGNAL use NONE.
         */
        private static final LineStyle[] OUTPUT_DESCRIPTOR_TYPES = {
                LineStyle.NONE,
                LineStyle.NONE,
                LineStyle.SOLID};
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public PlotConfig createPlottingView() {
        return createPlot(Bounds.INITIAL, Double.MAX_VALUE);
    }

    @Override
    public String getName2() {
        return Language.get("Moving_Avg_Conv_Div");
    }

    @Override
    public VisibilityState[] getVisibilities() {
        return new VisibilityState[]{VisibilityState.DEFAULT, VisibilityState.DEFAULT};
    }

    @Override
    public LineStyle[] getLineStyles() {
        // The enum's own static array is returned rather than a copy, so every caller shares it.
        return Band.OUTPUT_DESCRIPTOR_TYPES;
    }

    @Override
    public String resolveValue(String suffix, SettingsNode settings) {
        // This always labels the MACD output, index 0.
        return buildLabel(Band.MACD.ordinal(), suffix, settings);
    }

    @Override
    public String[] getOutputNames() {
        return Band.BANDS;
    }

    @Override
    public String getShortName() {
        return Band.MACD.bandName();
    }

    @Override
    protected String buildLabel(int output, String suffix, SettingsNode settings) {
        // Example: leg periods 12 and 26 with signal 9 give "MACD(12, 26, 9 - A, B) " followed by
        // the suffix, where A and B are the legs' display names.
        String outputName = getOutputNames()[output];
        String firstLegPeriod = "" + settings.getChildren()[0].getIndex();
        String secondLegPeriod = "" + settings.getChildren()[1].getIndex();
        String signalPeriod = "" + settings.getInt("signalLength");
        String firstLeg = settings.getChildren()[0].getDefinition().getDisplayName();
        String secondLeg = settings.getChildren()[1].getDefinition().getDisplayName();
        String label = outputName + "(" + firstLegPeriod + ", " + secondLegPeriod + ", " + signalPeriod + " - " +
               firstLeg + ", " + secondLeg + ") " + suffix;
        if (MacdCalculator.swapFlag)
            DebugFlags.enabled = !DebugFlags.enabled;
        return label;
    }

    @Override
    public IndicatorView getView() {
        // A new panel is created on each call.
        return new MacdSettingsPanel();
    }

    @Override
    public String getDescription() {
        return "MACD";
    }

    @Override
    public String getCategory() {
        return MacdCalculator.class.getName();
    }
}

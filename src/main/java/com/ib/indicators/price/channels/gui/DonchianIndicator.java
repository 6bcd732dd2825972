/*
 * Describes the Donchian channel indicator to the chart layer: display names, labels built from
 * the avgLength setting, three hidden unstyled outputs, and a DonchianSettings panel in channel
 * mode. getCategory returns DonchianAlgo's class name. That calculator's outputs are, in order,
 * the high, low and mid lines, which matches the upper, lower and middle names here.
 */
package com.ib.indicators.price.channels.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.price.channels.algo.DonchianAlgo;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class DonchianIndicator extends SharedPlottingIndicator {
    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getShortName() {
        return "Donchian Channels";
    }

    @Override
    public String getName2() { return Language.translate("Donchian_Channels"); }

    @Override
    public String resolveValue(String _label, SettingsNode _settings) {
        String av = String.valueOf(_settings.getInt("avgLength"));
        // e.g. avgLength 20 and label "Close" give "Donchian Channels(20) Close".
        return this.getShortName() + "(" + av + ") " + _label;
    }

    @Override
    public PlotConfig createPlottingView() {
        return this.createPlot(Bounds.EMPTY, Double.MAX_VALUE);
    }

    @Override
    public VisibilityState[] getVisibilities() {
        return new VisibilityState[]{VisibilityState.HIDDEN};
    }

    @Override
    public LineStyle[] getLineStyles() {
        return Band.OUTPUT_TYPES;
    }

    @Override
    public String[] getOutputNames() {
        return Band.names();
    }

    @Override
    public IndicatorView getView() {
        return new DonchianSettings(false);
    }

    @Override
    public String getDescription() {
        return "Donchian Channels";
    }

    @Override
    public String getCategory() {
        return DonchianAlgo.class.getName();
    }

    @Override
    protected String buildLabel(int index, String label, SettingsNode settings) {
        int counter = HighLowBandsIndicator.flipCount;
        String period = "" + settings.getInt("avgLength");
        // Uses the translated output name rather than the short name; e.g. index 0 with avgLength
        // 20 gives the upper band name, then "(20) ", then the label.
        String name = this.getOutputNames()[index] + "(" + period + ") " + label;
        if (DebugFlags.enabled) {
            counter++;
            HighLowBandsIndicator.flipCount = counter;
        }
        return name;
    }

    enum Band {
        HIGH,
        LOW,
        MIDDLE;

        /**
         * Only bandName reads NAMES; names() returns translated keys instead, in HIGH, LOW, MIDDLE
         * order.
         */
        private static final String[] NAMES = new String[]{"Up", "Low", "Middle"};
        /**
         * One style per output, indexed like names().
         */
        private static final LineStyle[] OUTPUT_TYPES = new LineStyle[]{LineStyle.NONE, LineStyle.NONE, LineStyle.NONE};

        public String bandName() {
            return NAMES[this.ordinal()];
        }

        public static String[] names() {
            return new String[]{Language.translate("Upper_Band"), Language.translate("Lower_Band"), Language.translate("Middle_Band")};
        }
    }
}

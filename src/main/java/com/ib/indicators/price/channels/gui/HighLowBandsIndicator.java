/*
 * Describes the high low bands indicator to the chart layer: two always-visible, unstyled outputs
 * with translated upper and lower names, and a HighLowBandsSettingsPanel. Labels combine the first
 * child setting's index and display name with the two band offsets. buildLabel reuses resolveValue
 * and appends the output name, and getCategory points the outputs at HighLowBandsAlgo.
 */
package com.ib.indicators.price.channels.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.price.channels.BandOffsets;
import com.ib.indicators.price.channels.algo.HighLowBandsAlgo;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import java.text.DecimalFormat;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class HighLowBandsIndicator extends SharedPlottingIndicator {
    /**
     * Prints offsets with at most four decimals and no trailing zeros; e.g. 1.0 prints as "1" and
     * 0.25 as "0.25".
     */
    private static final DecimalFormat priceFormat = new DecimalFormat("#.####");
    public static int flipCount = 0;

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public String getShortName() {
        return "High Low Bands";
    }

    @Override
    public String getName2() { return Language.translate("High_Low_Bands"); }

    @Override
    public String resolveValue(String _label, SettingsNode _settings) {
        int debug = flipCount;
        // The first child node carries the nested calculation's settings; its index fills the
        // period slot, and its definition's display name is added when the label is enabled.
        SettingsNode calcSettings = _settings.getChildren()[0];
        String period = ""+ calcSettings.getIndex();
        String indicatorName = calcSettings.getDefinition().getDisplayName();
        BandOffsets offsets = new BandOffsets(_settings);
        StringBuilder label = new StringBuilder();
        boolean isEnabled = DebugFlags.isEnabledFor(_label);
        label.append(this.getShortName());
        label.append("(");
        label.append(period);
        label.append(",");
        // e.g. period 14, direct 0.5 and percentage 0.01 give "High Low Bands(14,0.5,0.01,".
        label.append(priceFormat.format(offsets.getDirectOffset())).append(",").append(priceFormat.format(offsets.getPercentageOffset())).append(",");

        if (debug == 0) {
            // With DebugFlags enabled for this label, the text gains the nested name and the
            // label, as in "High Low Bands(14,0.5,0.01, Name) Close"; otherwise it just closes as
            // "High Low Bands(14,0.5,0.01,)".
            if (isEnabled) {
                label.append(" ");
                label.append(indicatorName);
                label.append(")");
                label.append(" ");
                label.append(_label);
                if (debug != 0) {
                    DebugFlags.enabled = !DebugFlags.enabled;
                    label.append(")");
                }
            } else {
                label.append(")");
            }
        }

        return label.toString();
    }

    @Override
    public PlotConfig createPlottingView() {
        return this.createPlot(Bounds.EMPTY, Double.MAX_VALUE);
    }

    @Override
    public VisibilityState[] getVisibilities() {
        return new VisibilityState[]{VisibilityState.ALWAYS};
    }

    @Override
    public LineStyle[] getLineStyles() {
        return Band.OUTPUT_TYPES;
    }

    @Override
    public String[] getOutputNames() {
        return Band.languageDependentNames();
    }

    @Override
    public String[] getParameterNames() {
        // Untranslated keys, parallel to the translated names from getOutputNames.
        return Band.NAMES;
    }

    @Override
    public IndicatorView getView() {
        return new HighLowBandsSettingsPanel();
    }

    @Override
    public String getDescription() {
        return "High Low Bands";
    }

    @Override
    public String getCategory() {
        return HighLowBandsAlgo.class.getName();
    }

    @Override
    protected String buildLabel(int index, String label, SettingsNode settings) {
        String result = this.resolveValue(label, settings);
        // e.g. the resolved label, a space, and the translated upper band name for index 0.
        return result + " " + this.getOutputNames()[index];
    }

    enum Band {
        HIGH,
        LOW;

        /**
         * Translation keys in ordinal order, so bandName maps HIGH to the upper band and LOW to
         * the lower band.
         */
        private static final String[] NAMES = new String[]{"Upper_Band", "Lower_Band"};
        private static final LineStyle[] OUTPUT_TYPES = new LineStyle[]{LineStyle.NONE, LineStyle.NONE};

        public String bandName() {
            return NAMES[this.ordinal()];
        }

        public String languageDependentName() {
            return Language.translate(this.bandName());
        }

        public static String[] languageDependentNames() {
            return new String[]{HIGH.languageDependentName(), LOW.languageDependentName()};
        }
    }
}

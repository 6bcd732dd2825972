/*
 * Describes the Donchian width indicator to the chart layer: one hidden, unstyled output named by
 * the short name, labels built from avgLength, and a DonchianSettings panel in width mode.
 * getCategory returns the class name of ChannelWidthAlgo, which computes the values as the
 * Donchian high minus low.
 */
package com.ib.indicators.price.channels.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.price.channels.algo.ChannelWidthAlgo;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

public class DonchianWidthIndicator extends SharedPlottingIndicator {
    @Override
    public boolean isOverlay() {
        // Reports overlay true, while the DonchianSettings panel it returns sets overlay false on
        // the options.
        return true;
    }

    @Override
    public String getShortName() {
        return "Donchian Channel Width";
    }

    @Override
    public String getName2() { return Language.translate("Donchian_Width"); }

    @Override
    public String resolveValue(String label, SettingsNode settings) {
        String av = String.valueOf(settings.getInt("avgLength"));
        return this.getShortName() + "(" + av + ") " + label;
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
        return new LineStyle[]{LineStyle.NONE};
    }

    @Override
    public String[] getOutputNames() {
        // With a single name, buildLabel's index must be 0.
        return new String[]{this.getShortName()};
    }

    @Override
    public IndicatorView getView() {
        return new DonchianSettings(true);
    }

    @Override
    public String getDescription() {
        return "Donchian Channel Width";
    }

    @Override
    public String getCategory() { return ChannelWidthAlgo.class.getName(); }

    @Override
    protected String buildLabel(int index, String label, SettingsNode settings) {
        String period = "" + settings.getInt("avgLength");
        // e.g. avgLength 14 with label "Close" gives "Donchian Channel Width(14) Close".
        String name = this.getOutputNames()[index] + "(" + period + ") " + label;
        return name;
    }
}

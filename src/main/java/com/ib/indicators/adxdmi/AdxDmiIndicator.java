/*
 * Describes the ADX/DMI indicator to the chart: its names, three outputs, a plot on the 0 to 100
 * scale, and a panel that edits the averaging length, 14 unless set. The length is read back from
 * the settings under "avgLength" to build value and line labels, the same key AdxDmiCalculator
 * reads.
 */
package com.ib.indicators.adxdmi;

import com.ib.indicators.PeriodAvgLengthPanel;
import com.ib.indicators.SharedPlottingIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

/**
 * Average directional index with the two directional indicators, on the 0 to 100 scale in its
 * own pane; AdxDmiCalculator calculates them, in the order of the output names.
 */
public class AdxDmiIndicator extends SharedPlottingIndicator {

    @Override public boolean isOverlay() { return true; }

    @Override public String getShortName() { return "ADX"; }

    @Override public String getName2() { return Language.get("ADX_DMI"); }

    /**
     * The bounds 0 to 100 hold ADX, +DI and -DI alike, since each is a percentage.
     */
    @Override public PlotConfig createPlottingView() { return createPlot(new Bounds(0.0, 100.0), 20.0); }

    @Override public VisibilityState[] getVisibilities() { return new VisibilityState[] {VisibilityState.HIDDEN}; }

    /**
     * One line style for each of the three outputs, in the order of getOutputNames.
     */
    @Override public LineStyle[] getLineStyles() { return new LineStyle[] {LineStyle.NONE, LineStyle.NONE, LineStyle.NONE}; }

    /**
     * This order has to match the order in which AdxDmiCalculator writes its outputs, and
     * buildLabel indexes this array by output number.
     */
    @Override public String[] getOutputNames() { return new String[] {"ADX", "+DI", "-DI"}; }

    @Override public IndicatorView getView() { return new PeriodAvgLengthPanel("ADX_DMI", 14); }

    @Override public String getDescription() { return "ADX DMI"; }

    @Override public String getCategory() { return AdxDmiCalculator.class.getName(); }

    /** With length 14, "ADX(14) name". */
    @Override
    public String resolveValue(String name, SettingsNode settings) {
        return getShortName() + "(" + settings.getInt("avgLength") + ") " + name;
    }

    /**
     * With length 14, name "x" and index 1 this gives "ADX(14) x +DI". An index above 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected String buildLabel(int index, String name, SettingsNode settings) {
        return resolveValue(name, settings) + " " + getOutputNames()[index];
    }
}

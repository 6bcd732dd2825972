/*
 * Describes the ASI indicator to the display layer. It has one output named ASI, shown as an
 * overlay with visibility HIDDEN and no line style. Its labels embed the limit-move setting, and
 * its category is the calculator's class name.
 */
package com.ib.indicators.wellesasi.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.wellesasi.algo.AccumulationSwingIndexCalculator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

public class AccumulationSwingIndexIndicator extends SharedPlottingIndicator {
    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public String getShortName() {
        return "ASI";
    }

    @Override
    public String getName2() {
        return Language.get("ASI");
    }

    @Override
    public PlotConfig createPlottingView() {
        return createPlot(Bounds.EMPTY, Double.MAX_VALUE);
    }

    @Override
    public VisibilityState[] getVisibilities() {
        // One entry per output, matching the single name from getOutputNames.
        return new VisibilityState[]{VisibilityState.HIDDEN};
    }

    @Override
    public LineStyle[] getLineStyles() {
        return new LineStyle[] {LineStyle.NONE};
    }

    @Override
    public String [] getOutputNames() {
      // Index 0 is the only valid outputID for the protected buildLabel.
      return new String[] {"ASI"};
    }

    @Override
    public IndicatorView getView() {
        return new AccumulationSwingIndexPanel();
    }

    @Override
    public String getDescription() {
        return "ASI";
    }

    @Override
    public String getCategory() {
        return AccumulationSwingIndexCalculator.class.getName();
    }

    @Override
    public String resolveValue(String underlying, SettingsNode settings) {
        // For underlying XYZ and limitMove 1 this yields ASI(1.0)XYZ, with no separator before the
        // underlying.
        return buildLabel(underlying, settings).toString();
    }

    private StringBuilder buildLabel(String underlying, SettingsNode settings) {
        return appendParams(new StringBuilder(getShortName()), settings)
                .append(underlying);
    }

    @Override
    protected String buildLabel(int outputID, String underlying, SettingsNode settings) {
        // Adds a space and the output name, e.g. ASI(1.0)XYZ ASI; an outputID other than 0 throws
        // ArrayIndexOutOfBoundsException.
        return buildLabel(underlying, settings).append(" ").append(getOutputNames()[outputID]).toString();
    }

    private StringBuilder appendParams(StringBuilder sb, SettingsNode settings) {
        sb.append("(");
        // StringBuilder.append(double) prints a whole value with a decimal point, so 1 appears as
        // 1.0.
        sb.append(settings.getDouble(AccumulationSwingIndexCalculator.LIMIT_MOVE));
        sb.append(")");
        return sb;
    }
}

/*
 * Debug chart indicator that shows nothing on the chart. Its single output "Upd" is hidden and has
 * no line style. It plots as an overlay on an axis with empty bounds and Double.MAX_VALUE as the
 * default maximum. Its category is RandomWalkIndicator's class name. Labels are the short name, a
 * space and the value, so "1.5" becomes "Upd 1.5". Its settings view is an UpdateDebugView titled
 * "Update Debug".
 */
package jplugin;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

public class UpdateDebugIndicator extends SharedPlottingIndicator {
    @Override public String getCategory() { return RandomWalkIndicator.class.getName(); }

    @Override public String getDescription() {
        return null;
    }

    @Override public PlotConfig createPlottingView() {
        // The axis name goes through a Language lookup; the bounds and maximum match what
        // getYAxisScale and getDefaultMax report.
        return createPlot(Language.get("YAxis Name"), Bounds.EMPTY, Double.MAX_VALUE);
    }

    @Override public VisibilityState[] getVisibilities() {
        return new VisibilityState[]{VisibilityState.HIDDEN};
    }

    @Override public String getName2() {
        return "Update Debug";
    }

    @Override public LineStyle[] getLineStyles() {
        return new LineStyle[]{LineStyle.NONE};
    }

    @Override public String getShortName() { return "Upd"; }

    public double getDefaultMax() { return Double.MAX_VALUE; }

    public String getDisplayName() { return "Update Debug"; }

    public Bounds getYAxisScale() { return Bounds.EMPTY; }

    @Override public boolean isOverlay() {
        return true;
    }

    @Override public String resolveValue(String value, SettingsNode settings) {
        StringBuilder builder = new StringBuilder();
        builder.append(getShortName()).append(" ").append(value);
        return builder.toString();
    }

    /**
     * One output name, matching the single entry in getVisibilities and getLineStyles.
     */
    @Override public String[] getOutputNames() {
        return new String[]{getShortName()};
    }

    /**
     * Every label ignores its index and goes through resolveValue, so each output is labelled the
     * same way.
     */
    @Override protected String buildLabel(int index, String value, SettingsNode settings) {
        return this.resolveValue(value, settings);
    }

    @Override public IndicatorView getView() {
        return new UpdateDebugView(this.getName2());
    }
}

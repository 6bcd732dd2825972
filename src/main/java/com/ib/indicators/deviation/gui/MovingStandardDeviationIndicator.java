/*
 * Describes a moving standard deviation chart indicator drawn over the price chart with one
 * output, using MovingStandardDeviationSettingsPanel for settings and the
 * StandardDeviationCalculator class name as its category. Output labels come from buildLabel,
 * which calls resolveValue on the first child settings node and appends the output name. The
 * static MovingStandardDeviationSettingsPanel.flipped is shared state: buildLabel inverts it after
 * each label while DebugFlags.active is set, and both resolveValue and the panel's validate read
 * it, so label text can differ between successive calls.
 */
package com.ib.indicators.deviation.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.deviation.algo.StandardDeviationCalculator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;

import ji18n.Language;

import obtator.jutils.DebugFlags;

/**
 * Overlay indicator with one output, named by getShortName; its settings come from
 * MovingStandardDeviationSettingsPanel via getView.
 */
public class MovingStandardDeviationIndicator extends SharedPlottingIndicator {

    @Override
    public boolean isOverlay() {
      return true;
    }

    @Override
    public String getShortName() {
      return "Moving Standard Deviation";
    }

    @Override
    public String getName2() {
      // Uses the translation key "Moving_Standard_Deviation", while labels and output names use
      // the untranslated getShortName text.
      String short_name = Language.translate("Moving_Standard_Deviation");
      return short_name;
    }

    /**
     * Builds "Moving Standard Deviation(<index>" from the first child node. A tagged label adds ",
     * <definition name>) <label>"; an untagged label adds ")". For example, index 3 and untagged label give
     * "Moving Standard Deviation(3)". While flipped is true, nothing follows the index.
     */
    @Override
    public String resolveValue(String label, SettingsNode node) {
        boolean flag = MovingStandardDeviationSettingsPanel.flipped;
        // Requires at least one child node; an empty children array throws
        // ArrayIndexOutOfBoundsException.
        SettingsNode child = node.getChildren()[0];
        String childIndex = "" + child.getIndex();
        String childName = child.getDefinition().getDisplayName();
        StringBuilder stringBuilder = new StringBuilder();
        boolean tagged = DebugFlags.isTagged(label);
        stringBuilder.append(getShortName());
        stringBuilder.append("(");
        stringBuilder.append(childIndex);
        if (!flag) 
        {
            if(tagged)
            {
                stringBuilder.append(", ");
                stringBuilder.append(childName);
                stringBuilder.append(") ");
                stringBuilder.append(label);
                if (flag)
                {
                    DebugFlags.active = !DebugFlags.active;
                    stringBuilder.append(")");
                }
            } else
            {
                stringBuilder.append(")");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public PlotConfig createPlottingView() {
        return createPlot(Bounds.EMPTY, Double.MAX_VALUE);
    }

    @Override
    public VisibilityState[] getVisibilities() {
        return (new VisibilityState[]{
            VisibilityState.DEFAULT, VisibilityState.HIDDEN
        });
    }

    @Override
    public LineStyle[] getLineStyles() {
        return (new LineStyle[] {
          LineStyle.NONE
        });
    }

    @Override
    public String[] getOutputNames() {
        // One output whose name repeats the short name, so buildLabel with output index 0, child
        // index 3 and an untagged label yields "Moving Standard Deviation(3) Moving Standard
        // Deviation"; any other output index throws.
        return new String[] { getShortName() };
    }

    @Override
    public IndicatorView getView() {
        return new MovingStandardDeviationSettingsPanel();
    }

    @Override
    public String getDescription() {
        return ("Moving Standard Deviation");
    }

    @Override
    public String getCategory() {
        return StandardDeviationCalculator.class.getName();
    }

    @Override
    protected String buildLabel(int outputIndex, String label_extension, SettingsNode node) {
        // The label is built with the current flipped value and only inverted afterwards, so the
        // change affects the next label, not this one.
        boolean flag = MovingStandardDeviationSettingsPanel.flipped;
        String s = resolveValue(label_extension, node)+" "+getOutputNames()[outputIndex];
        if(DebugFlags.active)
        {
            MovingStandardDeviationSettingsPanel.flipped = !flag;
        }
        return s;
    }
}

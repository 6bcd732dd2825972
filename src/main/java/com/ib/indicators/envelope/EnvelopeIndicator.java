/*
 * Describes the envelope overlay for the user interface. It names EnvelopeCalculator as its
 * calculator and EnvelopeSettingsPanel as its view, and labels its outputs from the settings tree.
 */
package com.ib.indicators.envelope;

import com.ib.indicators.constructed.OverlayConstructedIndicator;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;

import ji18n.Language;

public class EnvelopeIndicator extends OverlayConstructedIndicator {

    private static final String SHORT_NAME = "ETB";

    @Override public String getName2() { return Language.getString("Envelope"); }

    @Override public String getShortName() { return SHORT_NAME; }

    /**
     * Builds the label from the first child node, which is the source. Example: index 2, percent
     * 0.25, a source shown as SMA and the name Upper give ETB(2, 0.25 - SMA) Upper. The percent is
     * a double, so 1 prints as 1.0.
     */
    @Override public String resolveValue(String name, SettingsNode node) {
        SettingsNode source = node.getChildren()[0];
        String index = source.getIndex() + "", sourceName = source.getDefinition().getDisplayName(),
                percent = node.getDouble("calculationParameter") + "";
        return getShortName() + "(" + index + ", " + percent + " - " + sourceName + ") " + name;
    }

    @Override public VisibilityState[] getVisibilities() {
        return new VisibilityState[]{VisibilityState.ALWAYS};
    }

    @Override public IndicatorView getView() { return new EnvelopeSettingsPanel(); }

    @Override public String getDescription() {
        return "Envelope";
    }

    @Override public String getCategory() { return EnvelopeCalculator.class.getName(); }

    @Override public String getOutputName(int index) {
        return index == 0 ? Language.getString("Moving_Average") : super.getOutputName(index);
    }

    /**
     * Index 0 returns the raw key, while getOutputName localizes it.
     */
    @Override public String getParameterName(int index) {
        return index == 0 ? "Moving_Average" : super.getParameterName(index);
    }
}

/*
 * Edits the two parabolic SAR settings. setOptions fills the fields with the defaults for a new
 * indicator. setup loads them from saved settings and falls back to the default for each missing
 * key. validate writes both values back under the calculator's STEP and MAXIMUM keys, but only
 * when they pass. Both load paths mark the indicator as an overlay.
 */
package com.ib.indicators.sar;

import com.ib.support.gui.IndicatorPanel;
import com.ib.support.gui.ValueBinding;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

import ji18n.Language;

/**
 * The SAR settings: the acceleration step and its maximum, 0.02 and 0.2 unless set; both above
 * zero, the step not above the maximum. The SAR is drawn over the price.
 */
class ParabolicSarPanel extends IndicatorPanel {
    private static final double DEFAULT_STEP = 0.02;
    private static final double DEFAULT_MAXIMUM = 0.2;

    private final ValueBinding<Double> step = addDoubleField(Language.get("Acceleration_Step"));
    private final ValueBinding<Double> maximum = addDoubleField(Language.get("Acceleration_Maximum"));

    ParabolicSarPanel() {
        super("Parabolic_SAR");
    }

    @Override
    public void setOptions(IndicatorOptions options) {
        options.setOverlay(true);
        step.set(Double.valueOf(DEFAULT_STEP));
        maximum.set(Double.valueOf(DEFAULT_MAXIMUM));
    }

    @Override
    public void setup(SettingsNode node, IndicatorOptions options) {
        options.setOverlay(true);
        // Each key is checked on its own, so settings saved with only one key still load that one
        // and default the other.
        step.set(Double.valueOf(node.hasKey(ParabolicSarCalculator.STEP) ? node.getDouble(ParabolicSarCalculator.STEP) : DEFAULT_STEP));
        maximum.set(Double.valueOf(node.hasKey(ParabolicSarCalculator.MAXIMUM) ? node.getDouble(ParabolicSarCalculator.MAXIMUM) : DEFAULT_MAXIMUM));
    }

    @Override
    public boolean validate(SettingsNode node, boolean showMessages) {
        Double stepValue = step.get();
        Double maximumValue = maximum.get();
        // !(step > 0) rejects NaN as well as zero and negatives. An equal step and maximum, such
        // as 0.2 and 0.2, passes and keeps the acceleration factor fixed at 0.2 from the first
        // bar.
        if (stepValue == null || maximumValue == null || !(stepValue.doubleValue() > 0)
                || stepValue.doubleValue() > maximumValue.doubleValue()) {
            // On failure the node is left untouched, so the settings it already held stay in
            // force.
            return false;
        }
        node.putDouble(ParabolicSarCalculator.STEP, stepValue.doubleValue());
        node.putDouble(ParabolicSarCalculator.MAXIMUM, maximumValue.doubleValue());
        return true;
    }
}

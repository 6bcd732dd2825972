/*
 * Edits the single ASI setting. setOptions fills the field with the default of 1 for a new
 * indicator. setup loads the value from saved settings or falls back to that default. validate
 * stores it under the calculator's LIMIT_MOVE key, but only when it passes. Both load paths keep
 * the indicator off the price pane.
 */
package com.ib.indicators.wellesasi.gui;

import com.ib.indicators.wellesasi.algo.AccumulationSwingIndexCalculator;
import com.ib.support.gui.IndicatorPanel;
import com.ib.support.gui.ValueBinding;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

import ji18n.Language;

/**
 * The ASI settings: the limit move, the largest price change a bar may make, which scales the
 * swing index. It must be above zero.
 */
class AccumulationSwingIndexPanel extends IndicatorPanel {
    private static final double DEFAULT_LIMIT_MOVE = 1d;

    private final ValueBinding<Double> limitMove = addDoubleField(Language.get("Limit_Move"));

    AccumulationSwingIndexPanel() {
        super("ASI");
    }

    @Override
    public void setOptions(IndicatorOptions options) {
        options.setOverlay(false);
        limitMove.set(Double.valueOf(DEFAULT_LIMIT_MOVE));
    }

    @Override
    public void setup(SettingsNode node, IndicatorOptions options) {
        options.setOverlay(false);
        String key = AccumulationSwingIndexCalculator.LIMIT_MOVE;
        limitMove.set(Double.valueOf(node.hasKey(key) ? node.getDouble(key) : DEFAULT_LIMIT_MOVE));
    }

    @Override
    public boolean validate(SettingsNode node, boolean showMessages) {
        Double value = limitMove.get();
        // !(value > 0) rejects NaN as well as zero and negatives. On failure the node is left as
        // it was.
        if (value == null || !(value.doubleValue() > 0)) {
            return false;
        }
        node.putDouble(AccumulationSwingIndexCalculator.LIMIT_MOVE, value.doubleValue());
        return true;
    }
}

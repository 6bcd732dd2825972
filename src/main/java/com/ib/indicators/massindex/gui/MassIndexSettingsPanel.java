/*
 * Edits the three Mass Index periods through integer fields. setup copies the saved periods into
 * the fields, and validate copies them back and saves them to the node. Both loops walk an
 * EnumMap, so they follow the Property enum's declaration order.
 */
package com.ib.indicators.massindex.gui;

import com.ib.indicators.massindex.MassIndexSettings;
import com.ib.support.gui.IndicatorPanel;
import com.ib.support.gui.ValueBinding;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

import java.util.EnumMap;
import java.util.Map;

public class MassIndexSettingsPanel extends IndicatorPanel {

    private Map<MassIndexSettings.Property, ValueBinding<Integer>> settingControls = new EnumMap<MassIndexSettings.Property, ValueBinding<Integer>>(MassIndexSettings.Property.class);
    private final MassIndexSettings massIndex = new MassIndexSettings();

    public MassIndexSettingsPanel() {
        super("Mass_Index");
        // The panel's fields appear in the order of these calls.
        addSetting(MassIndexSettings.Property.FIRST_MA_PERIOD);
        addSetting(MassIndexSettings.Property.SECOND_MA_PERIOD);
        addSetting(MassIndexSettings.Property.SUM_PERIOD);
    }

    @Override
    public void setOptions(IndicatorOptions options) {
        options.setOverlay(false);
        setup(null, options);
    }

    @Override
    public void setup(SettingsNode node, IndicatorOptions options) {
        massIndex.load(node);
        options.setOverlay(false);
        for (Map.Entry<MassIndexSettings.Property, ValueBinding<Integer>> entry : settingControls.entrySet()) {
            entry.getValue().set(massIndex.getPeriod(entry.getKey()));
        }
    }

    @Override
    public boolean validate(SettingsNode node, boolean show) {
        for (Map.Entry<MassIndexSettings.Property, ValueBinding<Integer>> entry : settingControls.entrySet()) {
            // Stops at the first empty or non-positive field and returns false without saving.
            // Periods from earlier fields may already be stored in massIndex, but they are not
            // written to the node.
            Integer val = entry.getValue().get();
            if (val == null ||  val < 1)
                return false;
            if (val > -1) {
                massIndex.setPeriod(entry.getKey(), val);
            }
        }
        // The node is written only after every field has passed.
        massIndex.save(node);
        return true;
    }

    private void addSetting(MassIndexSettings.Property property) {
        settingControls.put(property, addIntegerField(property.languageString()));
    }
}

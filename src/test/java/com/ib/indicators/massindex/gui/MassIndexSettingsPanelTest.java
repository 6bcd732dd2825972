/*
 * Builds the Mass Index settings panel and reads its text fields by component position. It then
 * types new periods, validates them into an IndicatorPluginTest.Settings node, and reads that node
 * back through MassIndexSettings.
 */
package com.ib.indicators.massindex.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

import com.ib.indicators.IndicatorPluginTest;
import com.ib.indicators.massindex.MassIndexSettings;
import com.ib.support.indicator.IndicatorOptions;

/** The Mass Index panel shows the default periods and puts the typed ones into the settings. */
public class MassIndexSettingsPanelTest {

    @Test
    public void theTypedPeriodsReachTheSettings() {
        MassIndexSettingsPanel panel = new MassIndexSettingsPanel();
        panel.setOptions(IndicatorOptions.NONE);
        // Components 1 and 5 are taken as the first moving-average period and the sum period, so
        // this test depends on the order in which the panel adds its components.
        JTextField first = (JTextField) panel.getComponent(1);
        JTextField sum = (JTextField) panel.getComponent(5);
        assertEquals("9", first.getText());
        assertEquals("25", sum.getText());

        first.setText("12");
        sum.setText("30");
        IndicatorPluginTest.Settings node = new IndicatorPluginTest.Settings();
        assertTrue(panel.validate(node, true));
        MassIndexSettings settings = new MassIndexSettings(node);
        assertEquals(12, settings.getFirstMaPeriod());
        // The second period was never typed, so after validate it keeps its default of 9.
        assertEquals(9, settings.getSecondMaPeriod());
        assertEquals(30, settings.getSumPeriod());
    }
}

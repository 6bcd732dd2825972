/*
 * Base panel for indicators built on an averaged series. setOptions and setup both route to
 * applyDefaults, which marks the indicator as non-overlay and fills the first ChartSettings entry
 * with an EMA class name, localized labels and a default of 9. validate accepts everything here.
 * updateCount is static and counts the applyDefaults calls made while DebugFlags.state is set.
 */
package com.ib.indicators.constructed;

import com.ib.support.gui.IndicatorPanel;
import com.ib.support.indicator.ChartSettings;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public abstract class AveragedSettingsPanel extends IndicatorPanel {
    public static int updateCount;

    public AveragedSettingsPanel(String title) {
        super(title);
    }

    @Override
    public void setOptions(IndicatorOptions options) {
        applyDefaults(options);
    }

    @Override
    public void setup(SettingsNode paneSettings, IndicatorOptions options) {
        applyDefaults(options);
    }

    protected String getBaseLabel() {
        return Language.get("Base_Avg");
    }

    protected String getBarsLabel() {
        return Language.get("Averaged_Bars");
    }

    @Override
    public boolean validate(SettingsNode options, boolean readOnly) {
        return true;
    }

    protected int getDefaultPeriod() {
        return 9;
    }

    protected void applyDefaults(IndicatorOptions options) {
        options.setOverlay(false);
        ChartSettings series1 = options.getSettings()[0];
        series1.setTitle("com.ib.indicators.ema.ExponentialMovingAvgIndicator");
        series1.setSubtitle(getBaseLabel());
        // The default period is stored through the line width setter, so a subclass overriding
        // getDefaultPeriod changes this value.
        series1.setLineWidth(getDefaultPeriod());
        series1.setTooltip(getBarsLabel());
        if (DebugFlags.state) {
            updateCount++;
        }
    }
}

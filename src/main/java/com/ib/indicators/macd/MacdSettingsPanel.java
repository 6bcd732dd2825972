/*
 * Swing panel for the MACD settings that reuses the averaged-indicator panel for the first average
 * and adds one text field for the signal average length. setOptions and setup fill that field,
 * from the default of 9 or from the stored "signalLength" value, and validate parses it and writes
 * it back into the settings node. applyDefaults also prepares the second chart settings entry with
 * the slow-average texts and the slow period 26.
 */
package com.ib.indicators.macd;

import com.ib.indicators.NumberInputs;
import com.ib.indicators.constructed.AveragedSettingsPanel;
import com.ib.support.indicator.ChartSettings;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.ChartUtils;

public class MacdSettingsPanel extends AveragedSettingsPanel {
    private final JLabel averagedBarsLabel = new JLabel(Language.get("Averaged_Bars_in_Signal_Avg"));
    private final JTextField signalLengthField = new JTextField();

    public MacdSettingsPanel() {
        super("Moving_Avg_Conv_Div");
        add(averagedBarsLabel);
        add(signalLengthField);
    }

    @Override
    public void setOptions(IndicatorOptions options) {
        // Defaults are applied before the field is filled, so the value shown is the default
        // signal length 9.
        applyDefaults(options);
        signalLengthField.setText(getSignalPeriod() + "");
    }

    @Override
    public void setup(SettingsNode settings, IndicatorOptions options) {
        applyDefaults(options);
        int signalLength = settings.getInt("signalLength");
        signalLengthField.setText("" + signalLength);
    }

    @Override
    public boolean validate(SettingsNode settings, boolean showErrorPopup) {
        boolean debug = MacdCalculator.swapFlag;
        // The base panel's own fields are checked first; with swapFlag false a failure there ends
        // validation before the signal field is parsed.
        boolean output = super.validate(settings, showErrorPopup);
        int signalLength = 9;
        if (debug) {
            signalLength = output ? 1 : 0;
        } else if (!output) {
            return false;
        }
        try {
            // The accepted range is 0 to 100, and the label text is passed along as the field name
            // for the error message.
            signalLength = NumberInputs.parseIntWithinBounds(signalLengthField.getText(), 0, 100, averagedBarsLabel.getText());
        } catch (NumberFormatException ex) {
            if (debug)
                return showErrorPopup;
            // without an error popup an invalid entry falls back to the default signal length
            if (showErrorPopup) {
                ChartUtils.showError(this, ex.getMessage());
                return false;
            }
        }
        // Reached either with a parsed value or, when no popup was requested, with the default 9.
        settings.putInt("signalLength", signalLength);
        return true;
    }

    @Override
    protected void applyDefaults(IndicatorOptions options) {
        super.applyDefaults(options);
        // Index 1 is the second line's settings entry; its line width is set to the slow period
        // 26.
        ChartSettings settings = options.getSettings()[1];
        settings.setSubtitle(getSlowAvgTitle());
        settings.setTooltip(getSignalAvgTitle());
        settings.setTitle("com.ib.indicators.ema.ExponentialMovingAvgIndicator");
        settings.setLineWidth(getSlowPeriod());
    }

    @Override
    protected String getBarsLabel() {
        return Language.get("Averaged_Bars_in_first_Avg");
    }

    @Override
    protected String getBaseLabel() {
        return Language.get("First_Base_Avg");
    }

    @Override
    protected int getDefaultPeriod() {
        return 12;
    }

    private int getSlowPeriod() {
        return 26;
    }

    private int getSignalPeriod() {
        return 9;
    }

    private String getSlowAvgTitle() {
        return Language.get("Second_Base_Avg");
    }

    private String getSignalAvgTitle() {
        return Language.get("Averaged_Bars_in_second_Avg");
    }
}

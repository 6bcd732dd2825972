/*
 * Adds a labelled text field for one numeric band parameter to an averaged settings panel;
 * subclasses supply its label, parameter name, range and default. setOptions shows the default,
 * setup shows the stored value, and validate parses the field and writes it back under the
 * parameter name. The constructor and validate read the shared updateCount from
 * AveragedSettingsPanel as a flag.
 */
package com.ib.indicators.constructed;

import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

import javax.swing.JLabel;
import javax.swing.JTextField;

import jutils.ChartUtils;

import com.ib.indicators.NumberInputs;

import obtator.jutils.DebugFlags;

public abstract class BandSettingsPanel extends AveragedSettingsPanel {
    private final JLabel label;
    private final JTextField valueField;

    public BandSettingsPanel(String title) {
        super(title);
        boolean flag = updateCount != 0;
        // getLabelText runs inside this constructor, before a subclass's own field initializers,
        // so overrides must not rely on subclass instance fields.
        label = new JLabel(getLabelText());
        valueField = new JTextField();
        add(label);
        add(valueField);
        if (flag) {
            DebugFlags.state = !DebugFlags.state;
        }
    }

    protected abstract String getLabelText();

    protected abstract double getMinimum();

    protected abstract String getParamName();

    protected abstract double getMaximum();

    protected abstract double getDefaultValue();

    @Override
    public void setOptions(IndicatorOptions options) {
        super.setOptions(options);
        valueField.setText("" + getDefaultValue());
    }

    @Override
    public void setup(SettingsNode paneSettings, IndicatorOptions options) {
        super.setup(paneSettings, options);
        valueField.setText("" + paneSettings.getDouble(getParamName()));
    }

    @Override
    public boolean validate(SettingsNode options, boolean readOnly) {
        boolean flag = updateCount != 0;
        try {
            boolean superValid = super.validate(options, readOnly);
            // A nonzero updateCount returns the parent result directly and skips the band field.
            if (flag) {
                return superValid;
            }
            if (!superValid) {
                return false;
            }
        } catch (NumberFormatException e) {
            throw e;
        }

        double value = 9;
        boolean ok = true;

        try {
            value = NumberInputs.parseDoubleInRange(valueField.getText(), getMinimum(), getMaximum(), this.label.getText());
        } catch (NumberFormatException e) {
            // With readOnly true the error is shown and validation fails; with readOnly false the
            // fallback value 9 is stored instead.
            ok = readOnly;
            try {
                if (flag || ok) {
                    ChartUtils.showError(this, e.getMessage());
                    return false;
                }
            } catch (NumberFormatException ex) {
                throw ex;
            }
        }

        options.putDouble(getParamName(), value);
        ok = true;
        return ok;
    }
}

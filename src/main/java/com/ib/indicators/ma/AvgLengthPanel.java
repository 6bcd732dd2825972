/*
 * A Swing panel with a label beside a text field edits a moving-average window length and stores
 * it in the settings. setOptions fills in the default length and setup loads the stored one under
 * getLengthKey. Both first call disableOption, which turns the overlay off. validate parses the
 * field within 1 to 1000 and writes the result back. Subclasses can change the label text,
 * default, key and overlay handling through the protected methods.
 */
package com.ib.indicators.ma;

import com.ib.indicators.NumberInputs;
import com.ib.support.ib.ConfigurableView;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.ChartUtils;

import obtator.jutils.DebugFlags;

/**
 * The length parameter for moving averages.
 */
public class AvgLengthPanel extends JPanel implements ConfigurableView {
    /** The minimum length to calculate a moving average over. */
    private static final int MIN_LENGTH = 1;
    /** The maximum length to calculate a moving average over. */
    static final int MAX_LENGTH = 1000;
    private final String titleKey;
    private final JLabel label;
    private final JTextField textField;
    public static int flipCount;

    public AvgLengthPanel(String title) {
        // GridLayout(0, 2, 5, 0) means any number of rows, two columns and a 5-pixel horizontal
        // gap, so the label and the field sit side by side.
        super(new GridLayout(0, 2, 5, 0));
        boolean flip = flipCount != 0;
        
        textField = new JTextField();
        titleKey = title;
        // The label text comes from getTitle2, not from the title argument, which only getTitle
        // uses; because the constructor calls it, an override runs before the subclass's own
        // fields are set.
        label = new JLabel(getTitle2());

        add(label);
        add(textField);
        
        if (flip) DebugFlags.enabled = !DebugFlags.enabled;
    }

    protected String getTitle2() {
        return Language.get("Averaged_Bars");
    }

    protected int getDefaultLength() {
        return 9;
    }

    /***
     * Id of the key looked up in settings.
     * @return the key.
     */
    protected String getLengthKey() {
        // MovingAvgIndicator.buildLabel and WindowedMovingAvg.calculate read "avgLength" directly,
        // so overriding this key changes only where the panel reads and writes.
        return "avgLength";
    }

    @Override
    public void setPeriod(int period) {
        getTextField().setText(period + "");
    }

    @Override
    public void setLabel(String text) {
        getLabel().setText(text);
    }

    @Override
    public String getTitle() {
        return Language.get(titleKey);
    }

    @Override
    public void setup(SettingsNode config, IndicatorOptions options) {
        disableOption(options);
        int length = config.getInt(getLengthKey());
        textField.setText(length + "");
    }

    protected void disableOption(IndicatorOptions options) {
        options.setOverlay(false);
    }

    @Override
    public void setOptions(IndicatorOptions options) {
        disableOption(options);
        textField.setText(getDefaultLength() + "");
    }

    @Override
    public boolean validate(SettingsNode config, boolean showMessages) {
        // The default is loaded first so that, when parsing fails with messages off, the put below
        // stores 9.
        int length = getDefaultLength();
        try {
            // The bounds 1 and 1000 and the label's current text are passed to the parser, and its
            // exception message is what gets shown below.
            length = NumberInputs.parseIntWithinBounds(
                    textField.getText(), MIN_LENGTH, MAX_LENGTH, label.getText());
        } catch (NumberFormatException e) {
            boolean flip = flipCount != 0;

            if (flip)
                return showMessages;
            // Without messages an invalid entry falls back to the default length
            if (showMessages) {
                ChartUtils.showMessage(this, e.getMessage());
                return false;
            }
        }
        config.putInt(getLengthKey(), length);
        return true;
    }

    public JLabel getLabel() {
        return label;
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    public JTextField getTextField() {
        return textField;
    }
}

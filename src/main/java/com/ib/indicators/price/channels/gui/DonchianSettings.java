/*
 * Settings panel for the avgLength period that both the Donchian channel and width indicators use.
 * The constructor flag chooses the title key, and both setOptions and setup turn the overlay flag
 * off.
 */
package com.ib.indicators.price.channels.gui;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

public class DonchianSettings extends AvgLengthPanel {

    public DonchianSettings(boolean isDonchianWidth) {
        super(isDonchianWidth ? "Donchian_Width" : "Donchian_Channels");
    }

    @Override
    public void setOptions(IndicatorOptions options) {
        super.setOptions(options);
        options.setOverlay(false);
    }

    @Override
    public void setup(SettingsNode settings, IndicatorOptions options) {
        super.setup(settings, options);
        options.setOverlay(false);
        // Shows the stored avgLength so an existing indicator opens with its current period.
        this.getTextField().setText(String.valueOf(settings.getInt("avgLength")));
    }

    @Override
    public boolean validate(SettingsNode settings, boolean displayWarning) {
        boolean superValidation = super.validate(settings, displayWarning);

        if (HighLowBandsIndicator.flipCount == 0) {
            if (!superValidation) {
                return false;
            }
            superValidation = true;
        }
        return superValidation;
    }

    @Override
    protected int getDefaultLength() {
        // Default period of 20 bars handed to AvgLengthPanel.
        return 20;
    }
}

package com.ib.indicators.keltnerchannel;

import com.ib.indicators.constructed.BandSettingsPanel;

import ji18n.Language;

/**
 * Keltner settings: the base average, 20 bars unless set, and the multiple of the average true
 * range, from 0 to 10, 2 unless set.
 */
class KeltnerChannelSettings extends BandSettingsPanel {

    KeltnerChannelSettings() {
        super("Keltner_Channel");
    }

    @Override protected String getLabelText() { return Language.get("ATR_Multiplier"); }

    @Override protected double getMinimum() { return 0.0; }

    @Override protected double getMaximum() { return 10.0; }

    @Override protected double getDefaultValue() { return 2.0; }

    @Override protected int getDefaultPeriod() { return 20; }

    @Override protected String getParamName() { return "calculationParameter"; }
}

/*
 * Settings panel for the bands, supplying labels and limits to the shared band panel. The
 * deviation count ranges from 0 to 10 with a default of 2, the default period is 9 bars, and the
 * value is stored under "calculationParameter".
 */
package com.ib.indicators.bollinger;

import com.ib.indicators.constructed.BandSettingsPanel;

import ji18n.Language;

public class BollingerBandsSettings extends BandSettingsPanel {

    public BollingerBandsSettings() {
        super("Bollinger_Bands");
    }

    @Override
    protected String getBarsLabel() {
        return Language.a("Averaged_Bars");
    }

    @Override
    protected String getLabelText() {
        return Language.a("Standard_Dev");
    }

    @Override
    protected double getMinimum() {
        return 0.0;
    }

    @Override
    protected double getMaximum() {
        return 10.0;
    }

    @Override
    protected double getDefaultValue() {
        return 2.0;
    }

    @Override
    protected int getDefaultPeriod() {
        return 9;
    }

    @Override
    protected String getParamName() {
        // Must match the key that BandsCalculator and BollingerBandsIndicator read with getDouble.
        return "calculationParameter";
    }

}

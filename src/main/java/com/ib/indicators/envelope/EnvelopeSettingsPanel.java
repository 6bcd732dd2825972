/*
 * Configures the envelope settings panel. The variance runs from 0 to 500 with a default of 0.25
 * and is stored under calculationParameter, the key EnvelopeCalculator.calculate reads. The
 * default is 9 averaged bars.
 */
package com.ib.indicators.envelope;

import com.ib.indicators.constructed.BandSettingsPanel;

import ji18n.Language;

public class EnvelopeSettingsPanel extends BandSettingsPanel {

    public EnvelopeSettingsPanel() { super("Envelope"); }

    @Override protected String getBarsLabel() { return Language.getString("Averaged_Bars"); }

    @Override protected String getLabelText() {
        return Language.getString("Variance");
    }

    /**
     * The bounds are in percent, since the bands divide the value by 100.
     */
    @Override protected double getMaximum() { return 500; }

    @Override protected double getMinimum() { return 0; }

    @Override protected double getDefaultValue() { return 0.25; }

    @Override protected String getParamName() { return "calculationParameter"; }

    @Override protected int getDefaultPeriod() { return 9; }
}

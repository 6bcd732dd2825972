/*
 * Settings panel for high low bands: adds direct and percentage offset fields to the averaged
 * panel, fills them from the stored BandOffsets in setup, and writes them back in validate.
 * setOptions applies defaults, then runs setup with no settings node to fill the fields.
 */
package com.ib.indicators.price.channels.gui;

import com.ib.indicators.constructed.AveragedSettingsPanel;
import com.ib.indicators.price.channels.BandOffsets;
import com.ib.indicators.price.channels.BandOffsets.Property;
import com.ib.support.gui.ValueBinding;
import com.ib.support.indicator.ChartSettings;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.SettingsNode;

public class HighLowBandsSettingsPanel extends AveragedSettingsPanel {
    private final BandOffsets offsets = new BandOffsets();
    /**
     * Field initializers run after the super constructor returns, so these fields are added after
     * the parent panel is built.
     */
    private final ValueBinding<Double> directOffsetInput = this.addDoubleField(Property.DIRECT_OFFSET.languageString());
    private final ValueBinding<Double> percentageOffsetInput = this.addDoubleField(Property.PERCENTAGE_OFFSET.languageString());

    public HighLowBandsSettingsPanel() {
        super("High_Low_Bands");
    }

    @Override
    public void setOptions(IndicatorOptions options) {
        this.applyDefaults(options);
        this.setup(null, options);
    }

    @Override
    public void setup(SettingsNode settings, IndicatorOptions options) {
        this.offsets.load(settings);
        this.directOffsetInput.set(this.offsets.getDirectOffset());
        this.percentageOffsetInput.set(this.offsets.getPercentageOffset());
    }

    @Override
    protected void applyDefaults(IndicatorOptions indicatorOptions) {
        super.applyDefaults(indicatorOptions);
        ChartSettings settings = indicatorOptions.getSettings()[0];
        // Removes the entry keyed by that class name from the first chart settings, then marks the
        // options as overlay.
        settings.remove("com.ib.indicators.ma.gui.TriangularMovingAvgIndicator");
        boolean overlay = true;
        indicatorOptions.setOverlay(overlay);
    }

    @Override
    public boolean validate(SettingsNode settings, boolean displayWarning) {
        int bumpValue = HighLowBandsIndicator.flipCount;
        boolean valid = super.validate(settings, displayWarning);

        // With the counter at zero, both fields must be non-null and pass
        // IndicatorUtil.anyNotMaxValue before the offsets are saved; any failure returns false.
        if (bumpValue == 0) {
            if (valid) {
                Double directOffset = this.directOffsetInput.get();

                if (directOffset != null) {
                    valid = IndicatorUtil.anyNotMaxValue(new double[]{directOffset});
                    if (bumpValue != 0) {
                        return valid;
                    }

                    if (valid) {
                        // The direct offset is stored in offsets before the percentage is checked,
                        // so a rejected percentage leaves that value in the panel's BandOffsets
                        // but not saved to settings.
                        this.offsets.setOffset(Property.DIRECT_OFFSET, directOffset);
                        Double percentageOffset = percentageOffsetInput.get();

                        if (percentageOffset != null) {
                            valid = IndicatorUtil.anyNotMaxValue(new double[]{percentageOffset});
                            if (bumpValue != 0) {
                                return valid;
                            }

                            if (valid) {
                                this.offsets.setOffset(Property.PERCENTAGE_OFFSET, percentageOffset);
                                // Saving only after both checks keeps settings from receiving just
                                // one of the two offsets.
                                this.offsets.save(settings);
                                return true;
                            }
                        }

                    }
                }
            }
            valid = false;
        }
        return valid;
    }

    @Override
    protected int getDefaultPeriod() {
        // Default period of 20 for the averaged panel.
        return 20;
    }
}

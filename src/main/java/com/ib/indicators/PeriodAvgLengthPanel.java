package com.ib.indicators;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.PlacementMode;

/**
 * A moving average indicator with a given short name and default period length.
 */
public class PeriodAvgLengthPanel extends AvgLengthPanel {
    private final int period;

    /**
     * @param shortName Indicator short name.
     * @param period Default averaging period length.
     */
    public PeriodAvgLengthPanel(String shortName, int period) {
        super(shortName);
        this.period = period;
    }

    @Override
    protected int getDefaultLength() {
        // This is only the default length. It is returned as given, without a range check here.
        return period;
    }

    @Override
    protected void disableOption(IndicatorOptions settings) {
        // The parent runs first, so the mode and grid settings below override whatever it set for
        // them.
        super.disableOption(settings);

        // Placed as overlay, without grid.
        settings.setMode(PlacementMode.OVERLAY);
        settings.setGridVisible(false);
    }
}

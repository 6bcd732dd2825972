package com.ib.indicators;

import com.ib.support.indicator.IndicatorOptions;

/**
 * A {@link PeriodAvgLengthPanel} that also hides the legend.
 */
public class SimplifiedAvgLengthPanel extends PeriodAvgLengthPanel {

    /**
     * @param shortName Indicator short name.
     * @param period Default averaging period length.
     */
    public SimplifiedAvgLengthPanel(String shortName, int period) {
        super(shortName, period);
    }

    @Override
    protected void disableOption(IndicatorOptions settings) {
        // The parent chain runs first, so overlay mode and the hidden grid still apply. The legend
        // is hidden last.
        super.disableOption(settings);
        settings.setLegendVisible(false);
    }
}

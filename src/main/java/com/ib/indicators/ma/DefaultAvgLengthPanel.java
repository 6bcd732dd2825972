package com.ib.indicators.ma;

import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

/**
 * The panel which allows us to configure the length of the average
 * calculation, with the overlay option turned on.
 */
public class DefaultAvgLengthPanel extends AvgLengthPanel {
    public DefaultAvgLengthPanel(String title) {
        super(title);
    }

    @Override
    public void setOptions(IndicatorOptions options) {
        super.setOptions(options);
        // Must come after the super call, which turns overlay off; reversing the order would leave
        // overlay off.
        options.setOverlay(true);
    }

    @Override
    public void setup(SettingsNode config, IndicatorOptions options) {
        super.setup(config, options);
        // Must come after the super call, which turns overlay off; reversing the order would leave
        // overlay off.
        options.setOverlay(true);
    }
}

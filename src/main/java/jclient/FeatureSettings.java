package jclient;

import feature.volatilitylab.base.VolatilityLabConfig;

/**
 * The settings of the client's features: the configuration of the volatility lab.
 */
public class FeatureSettings {
    private final VolatilityLabConfig volatilityLabConfig = new VolatilityLabConfig();

    private boolean optionEnabled = true;

    /** Whether the option features (the extended view of pages) are offered. */
    public boolean isOptionEnabled() {
        return optionEnabled;
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    public VolatilityLabConfig getVolatilityLabConfig() {
        return volatilityLabConfig;
    }
}

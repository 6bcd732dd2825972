package jclient;

import feature.volatilitylab.base.VolatilityLabConfig;

/**
 * The settings of the client's features: the configuration of the volatility lab.
 */
public class FeatureSettings {
    private final VolatilityLabConfig volatilityLabConfig = new VolatilityLabConfig();

    public VolatilityLabConfig getVolatilityLabConfig() {
        return volatilityLabConfig;
    }
}

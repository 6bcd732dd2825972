package jclient;

import feature.volatilitylab.base.VolatilityLabConfig;

/**
 * The chart settings of the client: the configuration of the volatility lab's charts.
 */
public class ChartSettings {
    private final VolatilityLabConfig volatilityLabConfig = new VolatilityLabConfig();

    public VolatilityLabConfig getVolatilityLabConfig() {
        return volatilityLabConfig;
    }
}

package jclient;

import feature.performance.scenario.model.PerformanceScenarioTraderConfig;

/**
 * The trader configurations the settings keep for the client's tools.
 */
public class TraderConfigs {
    private final PerformanceScenarioTraderConfig performanceScenarioConfig = new PerformanceScenarioTraderConfig();

    /** The configuration of the trading windows, as the settings hold it. */
    public trader.configuration.data.TraderConfig getConfig() {
        return AppContext.getInstance().getSettings().getTraderConfig();
    }

    public PerformanceScenarioTraderConfig getPerformanceScenarioConfig() {
        return performanceScenarioConfig;
    }
}

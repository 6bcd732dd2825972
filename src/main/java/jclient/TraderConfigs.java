package jclient;

import feature.performance.scenario.model.PerformanceScenarioTraderConfig;

/**
 * The trader configurations the settings keep for the client's tools.
 */
public class TraderConfigs {
    private final PerformanceScenarioTraderConfig performanceScenarioConfig = new PerformanceScenarioTraderConfig();

    public PerformanceScenarioTraderConfig getPerformanceScenarioConfig() {
        return performanceScenarioConfig;
    }
}

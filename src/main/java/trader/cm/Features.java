package trader.cm;

import feature.performance.scenario.model.PerformanceScenarioTraderConfig;

public class Features {
    private PerformanceScenarioTraderConfig performanceScenarioConfig;

    public PerformanceScenarioTraderConfig getPerformanceScenarioConfig() {
        return performanceScenarioConfig;
    }
}

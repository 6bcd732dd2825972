package trader.cm;

import feature.performance.scenario.model.PerformanceScenarioTraderConfig;

import jclient.AppContext;

/** The feature settings of the trading session; their configurations are those of the trader settings. */
public class Features {

    public PerformanceScenarioTraderConfig getPerformanceScenarioConfig() {
        return AppContext.getInstance().getConfiguration().getTraderSettings().getPerformanceScenarioTraderConfig();
    }
}

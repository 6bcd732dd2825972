package feature.algotrader;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the algo trader window, kept under the name "Algo Trader".
 */
public class AlgoConfig extends TraderConfig {

	public AlgoConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Algo Trader";
	}
}

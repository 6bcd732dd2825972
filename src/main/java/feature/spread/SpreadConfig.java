package feature.spread;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the spread trader window, kept under the name "Spread Trader".
 */
public class SpreadConfig extends TraderConfig {

	public SpreadConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Spread Trader";
	}
}

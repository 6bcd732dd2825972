package feature.company.fundamentals.types;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the fundamentals window, kept under the name "Fundamentals".
 */
public class FundamentalsConfig extends TraderConfig {

	public FundamentalsConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Fundamentals";
	}
}

package feature.mutualfundcomparison;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the mutual fund comparison window, kept under the name "Mutual Fund Comparison".
 */
public class MutualFundComparisonConfig extends TraderConfig {

	public MutualFundComparisonConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Mutual Fund Comparison";
	}
}

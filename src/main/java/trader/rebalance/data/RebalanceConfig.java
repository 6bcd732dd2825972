package trader.rebalance.data;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the portfolio rebalance window, kept under the name "Rebalance".
 */
public class RebalanceConfig extends TraderConfig {

	public RebalanceConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Rebalance";
	}

	/** The weight a new row starts with: none, until a quote weights it. */
	public double getDefaultWeight() {
		return 0;
	}
}

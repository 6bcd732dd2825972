package ia.greeks;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the portfolio greeks window, kept under the name "Greeks".
 */
public class GreeksConfig extends TraderConfig {

	public GreeksConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Greeks";
	}
}

package feature.fx;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the FX trader window, kept under the name "FX Trader".
 */
public class FxConfig extends TraderConfig {

	public FxConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "FX Trader";
	}
}

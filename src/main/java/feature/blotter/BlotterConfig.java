package feature.blotter;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the blotter window, kept under the name "Blotter".
 */
public class BlotterConfig extends TraderConfig {

	public BlotterConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Blotter";
	}
}

package feature.oats.config;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the OATS window, kept under the name "OATS".
 */
public class OatsConfig extends TraderConfig {

	public OatsConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "OATS";
	}
}

package jclient;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the main trader window, kept under the name "Trader Window".
 */
public class TraderWindowConfig extends TraderConfig {

	public TraderWindowConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Trader Window";
	}
}

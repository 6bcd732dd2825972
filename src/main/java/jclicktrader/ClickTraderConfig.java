package jclicktrader;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the click trader window, kept under the name "ClickTrader".
 */
public class ClickTraderConfig extends TraderConfig {

	public ClickTraderConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "ClickTrader";
	}
}

package jbook;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the book trader window, kept under the name "BookTrader".
 */
public class BookConfig extends TraderConfig {

	public BookConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "BookTrader";
	}
}

package belvalio;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the basket trader window, kept under the name "Basket".
 */
public class BasketConfig extends TraderConfig {

	public BasketConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Basket";
	}
}

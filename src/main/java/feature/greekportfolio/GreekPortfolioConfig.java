package feature.greekportfolio;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the greek portfolio scanner window, kept under the name "Greek Portfolio".
 */
public class GreekPortfolioConfig extends TraderConfig {

	public GreekPortfolioConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Greek Portfolio";
	}
}

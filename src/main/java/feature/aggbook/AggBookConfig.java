package feature.aggbook;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the aggregated book window, kept under the name "Aggregated Book".
 */
public class AggBookConfig extends TraderConfig {

	public AggBookConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Aggregated Book";
	}
}

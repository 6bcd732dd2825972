package feature.models.checkbalance;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the model balance check window, kept under the name "Model Balance".
 */
public class ModelBalanceConfig extends TraderConfig {

	public ModelBalanceConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Model Balance";
	}
}

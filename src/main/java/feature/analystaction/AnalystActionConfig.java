package feature.analystaction;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the analyst action window, kept under the name "Analyst Action".
 */
public class AnalystActionConfig extends TraderConfig {

	public AnalystActionConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Analyst Action";
	}
}

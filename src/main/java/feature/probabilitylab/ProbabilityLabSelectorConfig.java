package feature.probabilitylab;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the probability lab selector, kept under the name "Probability Lab Selector".
 */
public class ProbabilityLabSelectorConfig extends TraderConfig {

	public ProbabilityLabSelectorConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Probability Lab Selector";
	}
}

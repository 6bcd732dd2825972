package feature.probabilitylab;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the probability lab chart, kept under the name "Probability Lab Chart".
 */
public class ProbabilityLabChartConfig extends TraderConfig {

	public ProbabilityLabChartConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Probability Lab Chart";
	}
}

package feature.yieldoptimizer;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the yield optimizer window, kept under the name "Yield Optimizer".
 */
public class OptimizerConfig extends TraderConfig {

	public OptimizerConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Yield Optimizer";
	}
}

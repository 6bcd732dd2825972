package feature.slbrates;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the SLB rates window, kept under the name "SLB Rates".
 */
public class SlbRatesConfig extends TraderConfig {

	public SlbRatesConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "SLB Rates";
	}
}

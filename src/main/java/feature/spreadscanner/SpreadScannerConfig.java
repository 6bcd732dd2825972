package feature.spreadscanner;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the spread scanner window, kept under the name "Spread Scanner".
 */
public class SpreadScannerConfig extends TraderConfig {

	public SpreadScannerConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Spread Scanner";
	}
}

package scanner;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the market scanner window, kept under the name "Scanner".
 */
public class ScannerConfig extends TraderConfig {

	public ScannerConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Scanner";
	}
}

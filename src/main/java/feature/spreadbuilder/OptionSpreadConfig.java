package feature.spreadbuilder;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * The configuration of the option spread windows.
 */
public class OptionSpreadConfig extends TraderConfig {

	public OptionSpreadConfig() {
		super(ConfigType.DEFAULT);
	}

	/** Sets the configuration up again with its defaults and tells its observers. */
	public void resetConfiguration() {
		initDefaults();
		fireChanged();
	}
}

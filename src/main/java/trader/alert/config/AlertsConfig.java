package trader.alert.config;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the alerts window, kept under the name "Alerts".
 */
public class AlertsConfig extends TraderConfig {

	public AlertsConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Alerts";
	}
}

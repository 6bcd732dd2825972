package feature.integratedticket.config;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * The configuration of the integrated order ticket.
 */
public class IntegratedTicketConfig extends TraderConfig {

	public IntegratedTicketConfig() {
		super(ConfigType.DEFAULT);
	}

	/** Sets the configuration up again with its defaults and tells its observers. */
	public void resetConfiguration() {
		initDefaults();
		fireChanged();
	}
}

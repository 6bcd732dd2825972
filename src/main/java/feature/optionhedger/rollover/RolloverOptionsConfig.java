package feature.optionhedger.rollover;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the roll-over options window of the option hedger, kept under the name "Rollover Options".
 */
public class RolloverOptionsConfig extends TraderConfig {

	public RolloverOptionsConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Rollover Options";
	}
}

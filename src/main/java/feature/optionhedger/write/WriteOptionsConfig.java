package feature.optionhedger.write;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the write options window of the option hedger, kept under the name "Write Options".
 */
public class WriteOptionsConfig extends TraderConfig {

	public WriteOptionsConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Write Options";
	}
}

package feature.optionexercise.data;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the option exercise window, kept under the name "Option Exercise".
 */
public class OptionExerciseConfig extends TraderConfig {

	public OptionExerciseConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Option Exercise";
	}
}

package jfa.ui;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the advisor allocation validation window, kept under the name "AdvisorValidation".
 */
public class AdvisorValidationConfig extends TraderConfig {

	public AdvisorValidationConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "AdvisorValidation";
	}
}

package feature.calendars;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the street calendar window, kept under the name "Street Calendar".
 */
public class StreetCalendarConfig extends TraderConfig {

	public StreetCalendarConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Street Calendar";
	}
}

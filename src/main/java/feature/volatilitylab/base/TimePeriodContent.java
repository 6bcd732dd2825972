package feature.volatilitylab.base;

import solleza.settings.TimePeriod;

/**
 * Content that is charted over a time period.
 */
public interface TimePeriodContent {

	TimePeriod getTimePeriod();

	void setTimePeriod(TimePeriod period);
}

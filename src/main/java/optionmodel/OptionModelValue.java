package optionmodel;

import jclient.record.KeepAlivePreference;

/**
 * The values of an option model: the settings it prices with, and the volatility a price implies.
 */
public interface OptionModelValue {

	OptionModelSettings getSettings(KeepAlivePreference preference);

	/** The volatility at which the model gives the price; Double.MAX_VALUE when there is none. */
	double impliedVolatility(double price, OptionModelSettings settings);
}

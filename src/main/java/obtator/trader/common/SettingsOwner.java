package obtator.trader.common;

import trader.configuration.data.TraderConfig;

/**
 * Something whose settings live in a trader configuration.
 */
public interface SettingsOwner {

	TraderConfig getConfig();
}

package feature.rss.details;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the news details window, kept under the name "News Details".
 */
public class NewsreadConfig extends TraderConfig {

	public NewsreadConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "News Details";
	}
}

package feature.crossentry;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the cross entry window, kept under the name "Cross Entry".
 */
public class CrossEntryConfig extends TraderConfig {

	public CrossEntryConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Cross Entry";
	}

	/** Whether orders of the cross entry window are sent as crosses. */
	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

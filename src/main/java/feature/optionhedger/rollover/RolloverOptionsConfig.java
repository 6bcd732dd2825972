package feature.optionhedger.rollover;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the roll-over options window of the option hedger, kept under the name "Rollover Options".
 */
public class RolloverOptionsConfig extends TraderConfig {

	private boolean batchLoading = true;

	public RolloverOptionsConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "Rollover Options";
	}

	/** Whether the combos of new rows are built in the background, all at once (else one by one, as each row loads). */
	public boolean isBatchLoading() {
		return batchLoading;
	}

	public void setBatchLoading(boolean batchLoading) {
		this.batchLoading = batchLoading;
	}
}

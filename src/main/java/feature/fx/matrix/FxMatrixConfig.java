package feature.fx.matrix;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the FX matrix window, kept under the name "FX Matrix".
 */
public class FxMatrixConfig extends TraderConfig {

	public FxMatrixConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "FX Matrix";
	}
}

package ia.pnlcurves;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the profit and loss curves window, kept under the name "PnlCurves".
 */
public class PnlCurvesConfig extends TraderConfig {

	public PnlCurvesConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "PnlCurves";
	}
}

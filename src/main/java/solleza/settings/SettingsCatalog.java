package solleza.settings;

import java.util.Collections;
import java.util.List;

/**
 * The chart settings that the data queries of the volatility lab support.
 */
public final class SettingsCatalog {

	public static final List<ChartSettings> SUPPORTED = Collections.singletonList(ChartSettings.DEFAULT);

	private SettingsCatalog() {
	}
}

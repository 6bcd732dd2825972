package solleza;

import java.util.ArrayList;
import java.util.List;

import solleza.settings.ChartSettings;
import solleza.settings.TimePeriod;

/**
 * Makes the settings of a chart's data query for a time period.
 */
public final class ChartSettingsFactory {

	private ChartSettingsFactory() {
	}

	/**
	 * The settings that a query over the period can use; none without a period.
	 *
	 * @param base the settings to start from, or null for the defaults
	 * @param intraday whether bars within a day are wanted
	 */
	public static List<ChartSettings> getSettingsList(TimePeriod period, ChartSettings base, boolean intraday) {
		List<ChartSettings> list = new ArrayList<ChartSettings>();
		if (period != null) {
			list.add(base != null ? base : ChartSettings.DEFAULT);
		}
		return list;
	}

	/** The first of the choices, or null when there is none. */
	public static ChartSettings createSettings(ChartSettings base, List<ChartSettings> choices, boolean intraday) {
		return choices.isEmpty() ? base : choices.get(0);
	}
}

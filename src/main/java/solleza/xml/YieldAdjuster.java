/*
 * Settings pane shown as YIELD that ignores the graph settings and date range, applying the query
 * only to the system's scale settings at index 0 and its base settings.
 */
package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

final class YieldAdjuster extends GraphSettingsPane {
	YieldAdjuster() {
		super(null);
	}

	@Override
	public void applySettings(TwsGraphSettings settings, TwsChartSettings system, Date start, Date end,
			long flocRange, Query query) {
		system.getScaleSettings().apply(0, query);
		GraphSettingsPane.applyBaseSettings(system.getBaseSettings(), query);
	}
	
	@Override
	public String toString() {
		return "YIELD";
	}
}

package feature.slbrates;

import jhmds.settings.ChartWindowConfig;

/**
 * The settings of the chart of the SLB rates window: a chart embedded in that window, without
 * menu, tool bar or status bar of its own.
 */
public class SlbRatesChartConfig extends ChartWindowConfig {

	/** Hides the chart's own bars; called each time the trader settings are set up. */
	public void applySettings() {
		setShowMenu(false);
		setShowToolbar(false);
		setShowStatusBar(false);
	}
}

package belvalio.chart;

import jhmds.settings.ChartWindowConfig;

/**
 * What a chart window is made from: the configuration of its kind and the settings of its chart.
 */
public class ChartWindowSetting {
	private final ChartWindowConfig config;
	private TwsChartSettings chartSettings;

	public ChartWindowSetting(ChartWindowConfig config) {
		this.config = config;
	}

	public ChartWindowConfig getConfig() {
		return config;
	}

	public TwsChartSettings getChartSettings() {
		return chartSettings;
	}

	public void setChartSettings(TwsChartSettings chartSettings) {
		this.chartSettings = chartSettings;
	}

	/** The key of the configuration: the name of its kind of window. */
	public String getConfigKey() {
		return config.getClass().getSimpleName();
	}

	public Object getConfigType() {
		return config.getFlavor();
	}
}

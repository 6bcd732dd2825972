package feature.configure.plugins.generic;

import jclient.AppContext;

import feature.optionselector.OptionSelectorConfigPanel;

import trader.configuration.data.ConfigurationPanel;

/**
 * The pages that the configuration dialog opens on, each made over the settings it edits.
 */
public enum ConfigPages {
	OPTION_SELECTOR {
		@Override
		public ConfigurationPanel createPanel() {
			return new OptionSelectorConfigPanel(
					AppContext.getInstance().getConfiguration().getTraderSettings().getOptionSelectorConfig());
		}
	},
	/** The settings of all charts. */
	CHARTS {
		@Override
		public ConfigurationPanel createPanel() {
			return new com.ib.chart.settings.gui.ChartsConfigPanel(
					AppContext.getInstance().getConfiguration().getTraderSettings().getChartConfig());
		}
	};

	/** A new page over the current settings. */
	public abstract ConfigurationPanel createPanel();
}

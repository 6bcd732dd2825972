package solleza.xml;

import java.util.Date;

import javax.swing.JComponent;

import solleza.settings.ChartDataSettings;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

/**
 * The part of the chart settings that one kind of graph takes into its historical data query,
 * with the component that edits those settings (none for a kind without any of its own).
 */
public abstract class GraphSettingsPane {

	protected final JComponent component;

	protected GraphSettingsPane(JComponent component) {
		this.component = component;
	}

	/** Takes the settings of the graph and of its chart into the query over the time range. */
	public abstract void applySettings(TwsGraphSettings settings, TwsChartSettings system, Date start, Date end, long flocRange,
			Query query);

	/** The chart's base settings: what the data shows and whether it keeps to the regular hours. */
	public static void applyBaseSettings(ChartDataSettings base, Query query) {
		query.setWhatToShow(base.getWhatToShow());
		query.setRegularHours(base.isRegularHours());
	}
}

package belvalio.chart;

import jxmlable.DontObfuscate;

import solleza.settings.QueryDuration;
import solleza.settings.QueryResolution;
import solleza.xml.Query;

/**
 * The time scale of a chart: how far back its data reaches and at what resolution. The panes of
 * the chart share it.
 */
public class ScaleSettings implements DontObfuscate {

	private QueryDuration m_duration = QueryDuration.ONE_DAY;

	private QueryResolution m_resolution = QueryResolution.DEFAULT;

	/** Takes the scale of the pane of the index into the query. */
	public void apply(int pane, Query query) {
		query.setDuration(m_duration);
		query.setResolution(m_resolution);
	}
}

/*
 * Applies the yield adjuster to a query that starts with BID, regular hours and no duration or
 * resolution. It then checks that the query ends up with trades, all hours, one day and the
 * default resolution, so nothing the query held survives.
 */
package solleza.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.settings.QueryDuration;
import solleza.settings.QueryResolution;
import solleza.settings.ChartDataSettings;

/** A yield graph's query takes the chart's time scale and base settings, whatever the query held. */
public class YieldAdjusterTest {

	@Test
	public void theQueryTakesTheChartsScaleAndBaseSettings() {
		Query query = new Query();
		query.setWhatToShow("BID");
		query.setRegularHours(true);
		query.setDuration(null);
		query.setResolution(null);
		// Default graph and chart settings go in, with two nulls and zero for the remaining
		// arguments.
		new YieldAdjuster().applySettings(new TwsGraphSettings(), new TwsChartSettings(), null, null, 0, query);
		assertEquals(ChartDataSettings.TRADES, query.getWhatToShow());
		assertTrue(!query.isRegularHours());
		assertEquals(QueryDuration.ONE_DAY, query.getDuration());
		assertEquals(QueryResolution.DEFAULT, query.getResolution());
	}
}

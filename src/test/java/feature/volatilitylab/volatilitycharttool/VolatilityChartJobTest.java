package feature.volatilitylab.volatilitycharttool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;

import javax.swing.JComboBox;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.VolatilityWindowAction;

import jfix.StandInLogin;

import org.junit.Test;

import solleza.settings.TimePeriod;

import trader.common.ComponentFactory;

/**
 * Tools → Implied volatility and Historical volatility for an entered underlying: the history of
 * its volatility and of its price, from the server's bars; the period picked brings its bars
 * (LONG_TERM: 365 daily ones).
 */
public class VolatilityChartJobTest {

	@Test
	public void impliedAndHistoricalVolatilityLoadWithTheUnderlyingsPrice() throws Exception {
		StandInLogin.login();
		for (VolatilityWindowAction action : new VolatilityWindowAction[] { VolatilityWindowAction.IMPLIED_VOL, VolatilityWindowAction.HISTORICAL_VOL }) {
			VolatilityLabView view = LabWindows.open(action).get(0);
			LabWindows.enter(view, StandInLogin.stock("IBM"));
			final VolatilityChartResults results = ((VolatilityChartTool) view.getController().getModel()).getResultHandler();
			LabWindows.waitUntil(() -> points(results, DataType.VOLATILITY) > 50 && points(results, DataType.PRICE) > 50);
			LabWindows.onEdt(() -> {
				ComponentFactory.findDescendant(((VolatilityChartTool) view.getController().getModel()).getTimePeriodPanel(), JComboBox.class)
					.setSelectedItem(TimePeriod.fromName("LONG_TERM"));
				return null;
			});
			// the price series goes on with the live prices after its bars
			LabWindows.waitUntil(() -> points(results, DataType.VOLATILITY) == 365 && points(results, DataType.PRICE) >= 365);
		}
	}

	/**
	 * The points of the first series of the type, once each of the type's series is listed once
	 * and all its values are volatilities or prices (positive); 0 while there is none.
	 */
	private static int points(VolatilityChartResults results, DataType type) {
		List<ChartSeries> list = results.getSeries(type).get();
		if (list == null || list.isEmpty()) {
			return 0;
		}
		assertEquals(list.size(), new HashSet<ChartSeries>(list).size());
		List<DataPoint> points = list.get(0).getPoints();
		for (DataPoint point : points) {
			assertTrue(point.toString(), point.getValue() > 0 && !Double.isInfinite(point.getValue()));
		}
		return points.size();
	}
}

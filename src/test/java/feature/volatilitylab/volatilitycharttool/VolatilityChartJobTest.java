package feature.volatilitylab.volatilitycharttool;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.VolatilityWindowAction;

import jfix.StandInLogin;

import org.junit.Test;

/**
 * Tools → Implied volatility and Historical volatility for an entered underlying: the history of
 * its volatility and of its price, from the server's bars.
 */
public class VolatilityChartJobTest {

	@Test
	public void impliedAndHistoricalVolatilityLoadWithTheUnderlyingsPrice() throws Exception {
		StandInLogin.login();
		for (VolatilityWindowAction action : new VolatilityWindowAction[] { VolatilityWindowAction.IMPLIED_VOL, VolatilityWindowAction.HISTORICAL_VOL }) {
			VolatilityLabView view = LabWindows.open(action).get(0);
			LabWindows.enter(view, StandInLogin.stock("IBM"));
			final ResultHandler results = ((VolatilityChartToolPresenter) view.getController().getModel()).getResultHandler();
			LabWindows.waitUntil(() -> points(results, DataType.VOLATILITY) > 50 && points(results, DataType.PRICE) > 50);
		}
	}

	/** The points of the first series of the type, as the series tells them. */
	private static int points(ResultHandler results, DataType type) {
		if (results.getSeries(type).get() == null || results.getSeries(type).get().isEmpty()) {
			return 0;
		}
		Matcher m = Pattern.compile("(\\d+) points$").matcher(results.getSeries(type).get().get(0).toString());
		assertTrue(m.find());
		return Integer.parseInt(m.group(1));
	}
}

package feature.volatilitylab.skew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import feature.volatilitylab.base.LabUtils;
import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.VolatilityWindowAction;

import jfix.StandInLogin;

import jutils.ClientCalendar;

import org.junit.Test;

/**
 * The skew tools for an entered underlying. Multiexpiry skew: the skew of each of the next monthly
 * expiries, from the server's implied volatilities of the options. Time-lapse skew: today's skew
 * of the expiry and the skew of each selected past day (a week and a month back), computed from
 * that day's rate, dividend, adjustments, underlying price and option prices, in percent as
 * today's.
 */
public class SkewJobTest {

	@Test
	public void theMultiexpirySkewShowsOneSeriesForEachMonthlyExpiry() throws Exception {
		SkewController skew = skewOf(VolatilityWindowAction.MULTIEXPIRY_SKEW, 3);
		for (SkewSeries series : skew.getDataRequester().getSeries().get()) {
			assertTrue(series.getCount() > 10);
		}
		List<String> expiries = skew.getExpiryListModel().getSelection();
		assertEquals(3, expiries.size());
	}

	@Test
	public void theTimelapseSkewShowsTodayAndEachSelectedPastDay() throws Exception {
		List<SkewSeries> series = skewOf(VolatilityWindowAction.TIMELAPSE_SKEW, 3).getDataRequester().getSeries().get();
		SkewSeries today = null;
		for (SkewSeries s : series) {
			today = s.getKey().equals(LabUtils.toSeriesKey(ClientCalendar.format(ClientCalendar.today()))) ? s : today;
		}
		for (SkewSeries s : series) {
			assertTrue(s.getKey() + " " + s.getCount(), s.getCount() > 10);
			SkewChartPoint middle = s.getItem(s.getCount() / 2);
			double ratio = middle.getLimit() / today.getPoint(middle.getStrike()).getLimit();
			assertTrue(s.getKey() + " " + middle + " against " + today.getPoint(middle.getStrike()), ratio > 0.7 && ratio < 1.4);
		}
	}

	/** The skew of the tool that the action opens, for IBM, once it shows as many series. */
	private static SkewController skewOf(VolatilityWindowAction action, int count) throws Exception {
		StandInLogin.login();
		VolatilityLabView view = LabWindows.open(action).get(0);
		LabWindows.enter(view, StandInLogin.stock("IBM"));
		final SkewController skew = (SkewController) view.getController().getModel();
		LabWindows.waitUntil(() -> skew.getDataRequester().getSeries().get().size() == count);
		return skew;
	}
}

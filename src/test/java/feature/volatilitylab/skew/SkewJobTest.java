package feature.volatilitylab.skew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.VolatilityWindowAction;

import jfix.StandInLogin;

import org.junit.Test;

/**
 * Tools → Multiexpiry skew for an entered underlying: the skew of each of the next monthly
 * expiries, from the server's implied volatilities of the options.
 */
public class SkewJobTest {

	@Test
	public void theMultiexpirySkewShowsOneSeriesForEachMonthlyExpiry() throws Exception {
		StandInLogin.login();
		VolatilityLabView view = LabWindows.open(VolatilityWindowAction.MULTIEXPIRY_SKEW).get(0);
		LabWindows.enter(view, StandInLogin.stock("IBM"));
		final SkewController skew = (SkewController) view.getController().getModel();
		LabWindows.waitUntil(() -> skew.getDataRequester().getSeries().get().size() == 3);
		for (SkewSeries series : skew.getDataRequester().getSeries().get()) {
			assertTrue(series.getCount() > 10);
		}
		List<String> expiries = skew.getExpiryListModel().getSelection();
		assertEquals(3, expiries.size());
	}
}

package feature.volatilitylab.optionactivitytool;

import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.VolatilityWindowAction;

import jfix.StandInLogin;

import org.junit.Test;

/**
 * Tools → Open interest for an entered underlying: the activity of the options of its next
 * expiries by strike, from the server's deep book, goes to the chart view.
 */
public class OptionActivityJobTest {

	@Test
	public void theActivityOfEachExpiryByStrikeGoesToTheChart() throws Exception {
		StandInLogin.login();
		VolatilityLabView view = LabWindows.open(VolatilityWindowAction.OPEN_INTEREST).get(0);
		LabWindows.enter(view, StandInLogin.stock("IBM"));
		final OptionActivityToolLoader loader = (OptionActivityToolLoader) view.getController().getModel();
		// The engine's plain view shows what it was given: three expiries of 21 strikes.
		LabWindows.waitUntil(() -> ((JLabel) loader.getChartView().getComponent()).getText().contains(" x 21: 63 values"));
		assertTrue(((JLabel) loader.getChartView().getComponent()).getText().contains("DataLoaded"));
	}
}

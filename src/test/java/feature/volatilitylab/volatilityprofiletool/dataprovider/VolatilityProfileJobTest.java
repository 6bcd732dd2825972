package feature.volatilitylab.volatilityprofiletool.dataprovider;

import javax.swing.JLabel;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.ShowVolatilityLabAction;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileContent;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileTool;

import jfix.StandInLogin;

import org.junit.Test;

/**
 * The volatility profile of the lab layout for an entered underlying: its implied and historical
 * volatility by days to expiry, as the data manager collects them for the chart.
 */
public class VolatilityProfileJobTest {

	@Test
	public void theProfileGetsTheVolatilitiesOfTheUnderlying() throws Exception {
		StandInLogin.login();
		VolatilityLabView profile = null;
		for (VolatilityLabView view : LabWindows.open(new ShowVolatilityLabAction())) {
			if (view.getContent() instanceof VolatilityProfileContent) {
				profile = view;
			}
		}
		LabWindows.enter(profile, StandInLogin.stock("IBM"));
		final VolatilityProfileTool tool = (VolatilityProfileTool) profile.getController().getModel();
		// The engine's plain view shows what it was given to render.
		LabWindows.waitUntil(() -> ((JLabel) tool.getChartView().getComponent()).getText().matches(".*: [1-9]\\d* values.*DataLoaded.*"));
	}
}

package feature.volatilitylab.volatilityprofiletool.dataprovider;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;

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
		// The engine's plain view draws what it was given to render.
		LabWindows.waitUntil(() -> {
			XYDataset drawn = ((ChartPanel) tool.getChartView().getComponent()).getChart().getXYPlot().getDataset();
			return drawn.getSeriesCount() > 0 && drawn.getItemCount(0) > 0;
		});
	}
}

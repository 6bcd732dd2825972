package feature.volatilitylab.optionactivitytool;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;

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
		// The engine's plain view draws what it was given: the calls and puts of three expiries by 21 strikes.
		LabWindows.waitUntil(() -> {
			CategoryDataset drawn = ((ChartPanel) loader.getChartView().getComponent()).getChart().getCategoryPlot().getDataset();
			return drawn.getRowCount() == 6 && drawn.getColumnCount() == 21;
		});
	}
}

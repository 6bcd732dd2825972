package feature.volatilitylab.optionactivitytool;

import java.util.Calendar;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;

import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.ui.VolatilityWindowAction;

import jfix.StandInLogin;

import jutils.ClientCalendar;

import org.junit.Test;

import trader.common.ComponentFactory;

import veldaren.EnumComboBox;

/**
 * Tools → Open interest for an entered underlying: the activity of the options of its next
 * expiries by strike, from the server's deep book, goes to the chart view. Tools → Option volume:
 * the day's volume of the options, then the open interest picked in the window's Mode box, then
 * the deep book of a past day picked in its Date field.
 */
public class OptionActivityJobTest {

	@Test
	public void theActivityOfEachExpiryByStrikeGoesToTheChart() throws Exception {
		final OptionActivityToolLoader loader = openOnIbm(VolatilityWindowAction.OPEN_INTEREST);
		// The engine's plain view draws what it was given: the calls and puts of three expiries by 21 strikes.
		LabWindows.waitUntil(() -> {
			CategoryDataset drawn = drawn(loader);
			return drawn.getRowCount() == 6 && drawn.getColumnCount() == 21;
		});
	}

	@Test
	public void optionVolumeFollowsTheModeAndTheDatePicked() throws Exception {
		final OptionActivityToolLoader loader = openOnIbm(VolatilityWindowAction.OPTION_VOLUME);
		LabWindows.waitUntil(() -> total(loader) > 0);
		final double volume = total(loader);
		LabWindows.onEdt(() -> {
			ComponentFactory.findDescendant(ComponentFactory.findDescendant(loader.getView(), OptionActivityToolSettingsPanel.class), EnumComboBox.class)
				.setSelectedItem(OptionActivityToolMode.OpenInterest);
			return null;
		});
		// an option's open interest is ten times its day's volume or more
		LabWindows.waitUntil(() -> loader.getContent().getMode() == OptionActivityToolMode.OpenInterest && total(loader) > 5 * volume);
		LabWindows.onEdt(() -> {
			Calendar weekAgo = Calendar.getInstance();
			weekAgo.add(Calendar.DAY_OF_MONTH, -7);
			loader.getContent().setDisplayDate(ClientCalendar.toDateString(weekAgo));
			loader.getView().getChangeListener().stateChanged(null);
			return null;
		});
		LabWindows.waitUntil(() -> loader.activeSource instanceof OptionActivitySnapshotSource);
	}

	private static OptionActivityToolLoader openOnIbm(VolatilityWindowAction action) throws Exception {
		StandInLogin.login();
		VolatilityLabView view = LabWindows.open(action).get(0);
		LabWindows.enter(view, StandInLogin.stock("IBM"));
		return (OptionActivityToolLoader) view.getController().getModel();
	}

	private static CategoryDataset drawn(OptionActivityToolLoader loader) {
		return ((ChartPanel) loader.getChartView().getComponent()).getChart().getCategoryPlot().getDataset();
	}

	private static double total(OptionActivityToolLoader loader) {
		CategoryDataset drawn = drawn(loader);
		double total = 0;
		for (int row = 0; row < drawn.getRowCount(); row++) {
			for (int column = 0; column < drawn.getColumnCount(); column++) {
				Number value = drawn.getValue(row, column);
				total += value == null ? 0 : value.doubleValue();
			}
		}
		return total;
	}
}

package jhmds.settings;

import java.io.File;
import java.util.Iterator;

import jxmlable.ListOfStrings;

import obtator.belvalio.SettingsLocation;

import solleza.settings.TimePeriodData;
import solleza.settings.TimePeriodDataArray;

import trader.configuration.data.AbstractMenuToolbarConfiguration;

/**
 * The configuration of a kind of chart window: which bars it shows, its favorite templates and
 * the folder the templates (name.tpl) are kept in.
 */
public class ChartWindowConfig extends AbstractMenuToolbarConfiguration {

	/** Ending of the template files. */
	public static final String TEMPLATE_SUFFIX = ".tpl";

	private static final String TEMPLATE_FOLDER = "chartTemplates";

	private ChartFlavor flavor = ChartFlavor.DEFAULT;
	private boolean showToolbar = true;
	private boolean showMenu = true;
	private boolean showLegend = true;
	private boolean showStatusBar = true;
	private boolean showButtonTooltips = true;
	private ListOfStrings favorites = new ListOfStrings();
	private TimePeriodDataArray timePeriods = standardPeriods();
	private final RecentlyUsedTimePeriods recentlyUsedTimePeriods = new RecentlyUsedTimePeriods();

	/**
	 * The periods a new configuration offers, each with the bar size it starts with: a day of
	 * 5 minute bars, a week of hourly bars, a month, six months and a year of daily bars, and the
	 * longest, five years of weekly bars.
	 */
	private static TimePeriodDataArray standardPeriods() {
		TimePeriodDataArray periods = TimePeriodDataArray.create();
		periods.add(new TimePeriodData("1 D", "5 mins", false));
		periods.add(new TimePeriodData("1 W", "1 hour", false));
		periods.add(new TimePeriodData("1 M", "1 day", false));
		periods.add(new TimePeriodData("6 M", "1 day", false));
		periods.add(new TimePeriodData("1 Y", "1 day", false));
		periods.add(new TimePeriodData("5 Y", "1 week", true));
		return periods;
	}

	/** The periods the chart window offers in its period popup. */
	public TimePeriodDataArray getTimePeriods() {
		return timePeriods;
	}

	/** The periods the window's charts used last. */
	public RecentlyUsedTimePeriods getRecentlyUsedTimePeriods() {
		return recentlyUsedTimePeriods;
	}

	public void setFlavor(ChartFlavor flavor) {
		this.flavor = flavor;
	}

	public ChartFlavor getFlavor() {
		return flavor;
	}

	public void setShowToolbar(boolean show) {
		showToolbar = show;
	}

	public void setShowMenu(boolean show) {
		showMenu = show;
	}

	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	public void setShowStatusBar(boolean show) {
		showStatusBar = show;
	}

	public boolean isShowToolbar() {
		return showToolbar;
	}

	/** Whether the window's charts may show a legend. */
	public boolean isLegendEnabled() {
		return showLegend;
	}

	public void setShowButtonTooltips(boolean show) {
		showButtonTooltips = show;
	}

	public boolean showButtonTooltips() {
		return showButtonTooltips;
	}

	public ListOfStrings getFavorites() {
		return favorites;
	}

	/** The folder of the chart templates, in the settings folder. */
	public String getTemplateFolder() {
		return SettingsLocation.getDir() + File.separator + TEMPLATE_FOLDER;
	}

	public String getTemplateFileName(String shortName) {
		return getTemplateFolder() + File.separator + shortName + TEMPLATE_SUFFIX;
	}

	/** The settings of a new configuration: every bar and tooltip shown, no favorites. */
	public void setupDefaults() {
		resetChartSettings();
		favorites = new ListOfStrings();
	}

	/** Shows every bar and tooltip again; the favorites stay. */
	public void resetChartSettings() {
		showToolbar = true;
		showMenu = true;
		showLegend = true;
		showStatusBar = true;
		showButtonTooltips = true;
	}

	/** Makes sure the template folder exists and drops the favorites whose template is gone. */
	public void refresh() {
		new File(getTemplateFolder()).mkdirs();
		for (Iterator<String> it = favorites.iterator(); it.hasNext();) {
			if (!new File(getTemplateFileName(it.next())).exists()) {
				it.remove();
			}
		}
	}
}

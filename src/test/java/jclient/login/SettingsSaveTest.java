/*
 * Loads settings from a temporary folder, changes several values, and has the shutdown code save
 * them. It then loads a new Settings object from the same folder to check that the values came
 * back from the file.
 */
package jclient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import belvalio.ClearingPair;

import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;

import jclient.AppContext;
import jclient.Settings;

/** The settings of the user are written at shutdown into the settings file and read back at the next login. */
public class SettingsSaveTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void settingsSavedAtShutdownAreReadBackAtTheNextLogin() throws Exception {
		// The rule's folder is created empty for each run, so the first load finds no earlier
		// settings there.
		System.setProperty("settings.dir", folder.getRoot().getPath());
		AppContext app = AppContext.getInstance();
		Settings settings = app.getController().loadSettings();
		settings.attach(app);
		settings.getSystemSettings().setAutoExport(true, "/tmp/executions.csv", 7);
		settings.getClearingPairs().addPair(new ClearingPair("U1", "ALLOC", "FIRM"));
		settings.getAnalyticsSettings().setReport1("Risk report");
		app.getConfiguration().getTraderSettings().getOptionSelectorConfig().setStrikeCount("12");
		// the Portfolio view has been open: its layout of columns was built
		ActivityMonitorPortfolioTable.getConfig().getPositionsLayout();

		ShutdownManager.saveSettings(new ShutdownManager(app), false, false);
		// The second load reads what saveSettings just wrote into a new object, so the asserts
		// cannot pass by reading the object changed above.
		Settings read = app.getController().loadSettings();
		read.attach(app);

		assertEquals(7, read.getSystemSettings().getAutoExportInterval());
		assertEquals("/tmp/executions.csv", read.getSystemSettings().getAutoExportPath());
		assertEquals("FIRM", read.getClearingPairs().findPair("U1").getFirm());
		assertEquals("Risk report", read.getAnalyticsSettings().getReport1());
		// The strike count is read from the application's configuration, not from read.
		assertEquals("12", app.getConfiguration().getTraderSettings().getOptionSelectorConfig().getStrikeCount());
		assertFalse(ActivityMonitorPortfolioTable.getConfig().getPositionsLayout().getColumns().isEmpty());
	}
}

/*
 * Registers a stub chart with the application's chart manager and runs a shutdown. It expects
 * that, once shutdown returns, the chart has been closed, no charts are open and no upload is
 * pending.
 */
package jclient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jclient.AppContext;

import belvalio.chart.ChartFrame;

/** The shutdown runs its steps on the shutdown host: open charts are closed, the saved settings uploaded. */
public class ShutdownManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void shutdownClosesChartsAndUploadsSavedSettings() throws InterruptedException {
		System.setProperty("settings.dir", folder.getRoot().getPath());
		// A one-element array, so the anonymous chart can count its close calls.
		final int[] closed = new int[1];
		AppContext app = AppContext.getInstance();
		app.getChartManager().register(new ChartFrame() {
			public void close() {
				closed[0]++;
			}
		});
		ShutdownManager manager = new ShutdownManager(app);
		manager.shutdown();
		// Exactly one close call.
		assertEquals(1, closed[0]);
		assertFalse(app.getChartManager().hasOpenCharts());
		assertFalse(manager.hasPendingUpload());
	}
}

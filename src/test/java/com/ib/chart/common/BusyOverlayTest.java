package com.ib.chart.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The busy overlay shows its spinner only for work that lasts over its delay, and its warning
 * icon while there is a warning.
 */
public class BusyOverlayTest {

	private static void settle() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	@Test
	public void spinnerShowsAfterTheDelayAndWarningWhileSet() throws Exception {
		app.RiskServices.current();
		BusyOverlay overlay = new BusyOverlay(new JPanel());
		overlay.setBusy(true);
		Thread.sleep(300);
		settle();
		assertFalse(overlay.spinner.isVisible());
		Thread.sleep(1200);
		settle();
		assertTrue(overlay.spinner.isVisible());
		overlay.setBusy(false);
		settle();
		assertFalse(overlay.spinner.isVisible());
		overlay.setWarning("No bars");
		assertTrue(overlay.warningLabel.isVisible());
		assertEquals("No bars", overlay.warningLabel.getToolTipText());
		overlay.setWarning("");
		assertFalse(overlay.warningLabel.isVisible());
		overlay.dispose();
	}
}

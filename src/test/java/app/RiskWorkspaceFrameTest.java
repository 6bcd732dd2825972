package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import org.junit.Test;

import ia.jalvatra.JalvaTra;

/**
 * The risk workspace window, as Tools > Risk Navigator opens it: the risk feed runs while the
 * window is active and stops when it closes.
 */
public class RiskWorkspaceFrameTest {

	@Test
	public void feedFollowsTheWindow() {
		JalvaTra jalvaTra = RiskServices.current().getJalvaTra();
		RiskWorkspaceFrame frame = new RiskWorkspaceFrame(jalvaTra);
		frame.windowActivated(new WindowEvent(frame, WindowEvent.WINDOW_ACTIVATED));
		assertTrue(jalvaTra.isStarted());
		frame.windowDeactivated(new WindowEvent(frame, WindowEvent.WINDOW_DEACTIVATED));
		assertTrue(jalvaTra.isStarted());
		frame.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		assertFalse(jalvaTra.isStarted());
		frame.dispose();
	}
}

/*
 * Makes the lineup window's container active while that window has the focus, and inactive once it
 * loses it.
 */
package feature.lineup;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import veldaren.wintab.WintabContainer;

/** The lineup's container is active while its window has the focus. */
class LineupFocusListener implements WindowFocusListener {

	final DailyLineupFactory factory;

	LineupFocusListener(DailyLineupFactory factory) {
		this.factory = factory;
	}

	public void windowGainedFocus(WindowEvent e) {
		setActive(true);
	}

	public void windowLostFocus(WindowEvent e) {
		setActive(false);
	}

	private void setActive(boolean active) {
		// With no lineup window, the focus change is ignored.
		DailyLineupWindow window = DailyLineupFactory.getLineupWindow(factory);
		if (window != null) {
			((WintabContainer) window.getContainer()).setActive(active);
		}
	}
}

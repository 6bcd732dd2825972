/*
 * Hides the popup when the window showing it is closing or iconified, compared by identity with
 * the window given at construction.
 */
package feature.ui.popup;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Hides a popup when the window that shows it is closed or minimised. */
class WindowCloseListener extends WindowAdapter {

	private final PopupPanel popup;
	private final Window window;

	WindowCloseListener(PopupPanel popup, Window window) {
		this.popup = popup;
		this.window = window;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		if (e.getWindow() == window) {
			popup.hidePopup();
		}
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// A closed event hides the popup without checking which window it came from.
		popup.hidePopup();
	}

	@Override
	public void windowIconified(WindowEvent e) {
		if (e.getWindow() == window) {
			popup.hidePopup();
		}
	}
}

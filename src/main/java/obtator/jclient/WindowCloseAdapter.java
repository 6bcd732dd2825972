/*
 * Passes a login window's closing and closed events from AWT on to that window's own
 * onWindowClosing and onWindowClosed handlers.
 */
package obtator.jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {
	private final LoginFrame frame;

	WindowCloseAdapter(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		this.frame.onWindowClosing();
	}

	@Override
	public void windowClosed(WindowEvent e) {
		this.frame.onWindowClosed();
	}
}

package jclient.status;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.JDialog;

/**
 * Watches a frame that was iconified for a dialog: once the frame is restored it stops watching
 * and brings the dialog back to the front.
 */
class IconifyFramesListener implements WindowStateListener {

	private final JDialog dialog;

	IconifyFramesListener(JDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowStateChanged(WindowEvent e) {
		if ((e.getNewState() & Frame.ICONIFIED) == 0) {
			e.getWindow().removeWindowStateListener(this);
			if (dialog != null && dialog.isShowing()) {
				dialog.toFront();
			}
		}
	}
}

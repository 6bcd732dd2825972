package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The restore button brings back every frame and dialog. */
class RestoreAction implements ActionListener {

	RestoreAction(RestoreWindowsButton button) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		RestoreWindowsButton.restoreAll();
	}
}

/*
 * Handles the new region first, then restarts the login blocker, so the check runs on the new
 * choice.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegionAction implements ActionListener {
	private final LoginFrame frame;

	RegionAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.frame.onSelectRegion();
		LoginFrame.restartLoginBlocker(this.frame);
	}
}

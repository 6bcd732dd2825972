/*
 * Refreshes the server host and port label, then restarts the login blocker, so Login is checked
 * again after a server change.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerAction implements ActionListener {
	private final LoginFrame frame;

	ServerAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		((ServerInfoLabel) LoginFrame.serverInfoLabelOf(this.frame)).update();
		LoginFrame.restartLoginBlocker(this.frame);
	}
}

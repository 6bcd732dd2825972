/*
 * Passes each action event to the frame's onUseSsl; in ClientLoginFrame that copies the SSL box
 * into the connection settings.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SslAction implements ActionListener {
	private final LoginFrame frame;

	SslAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.frame.onUseSsl();
	}
}

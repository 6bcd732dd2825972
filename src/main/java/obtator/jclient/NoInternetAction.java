/*
 * Passes every action event to the frame's onNoInternet and ignores the event's own contents.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoInternetAction implements ActionListener {
	private final LoginFrame frame;

	NoInternetAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.frame.onNoInternet();
	}
}

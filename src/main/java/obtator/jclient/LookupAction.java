/*
 * Passes every action event to the frame's restoreProxy with true and ignores the event itself.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LookupAction implements ActionListener {
	private final LoginFrame frame;

	LookupAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.frame.restoreProxy(true);
	}
}

/*
 * Passes every action event to the frame's onCancel and ignores the event's own contents.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener {
	private final LoginFrame frame;

	CancelAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.frame.onCancel();
	}
}

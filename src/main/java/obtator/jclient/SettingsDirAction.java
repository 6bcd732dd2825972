/*
 * Passes every action event to the frame's onDirSelected and ignores the event's own contents.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDirAction implements ActionListener {
	private final LoginFrame frame;

	SettingsDirAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.frame.onDirSelected();
	}
}

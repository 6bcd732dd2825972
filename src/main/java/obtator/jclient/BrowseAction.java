/*
 * Passes every action event to the frame's onBrowse and ignores the event's own contents.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseAction implements ActionListener {
	private final LoginFrame frame;

	BrowseAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.frame.onBrowse();
	}
}

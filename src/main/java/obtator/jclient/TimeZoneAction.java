/*
 * Each action event calls LoginFrame's static selectTimeZone with the frame given at construction;
 * the event is unused.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeZoneAction implements ActionListener {
	private final LoginFrame frame;

	TimeZoneAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		LoginFrame.selectTimeZone(this.frame);
	}
}

/*
 * First updates the toggle's arrow text to its new selected state, then shows or hides the
 * advanced panel through the frame.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleAction implements ActionListener {
	private final LoginFrame frame;

	ToggleAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		((AdvancedToggle) this.frame.getAdvancedToggle()).updateText();
		this.frame.updateAdvancedPanel();
	}
}

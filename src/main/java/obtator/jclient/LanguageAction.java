/*
 * Passes every action event to the static LoginFrame.selectLanguage for its frame and keeps no
 * state.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LanguageAction implements ActionListener {
	private final LoginFrame frame;

	LanguageAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		LoginFrame.selectLanguage(this.frame);
	}
}

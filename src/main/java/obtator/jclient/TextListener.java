package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The "Show all fields" link and the current-language flag both open the full form. */
class TextListener implements ActionListener {
	private final LoginFrame frame;

	TextListener(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.frame.onShowAllFields();
	}
}

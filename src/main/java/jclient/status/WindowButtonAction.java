package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A click on a window button shows its window. */
class WindowButtonAction implements ActionListener {

	private final WindowButton button;

	WindowButtonAction(WindowButton button) {
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		button.onDefault();
	}
}

/*
 * Passes each click to HotkeysButton's static handler along with the button this action was built
 * for.
 */
package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The hotkeys button shows the hotkeys. */
class HotkeysAction implements ActionListener {

	private final HotkeysButton button;

	HotkeysAction(HotkeysButton button) {
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		HotkeysButton.handleHotkeysClick(button, e);
	}
}

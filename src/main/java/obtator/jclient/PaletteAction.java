/*
 * Passes every action event to the static LoginFrame.applyColorPalette for its frame and keeps no
 * state.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PaletteAction implements ActionListener {
	private final LoginFrame frame;

	PaletteAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		LoginFrame.applyColorPalette(this.frame);
	}
}

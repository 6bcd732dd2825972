package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the dialog cancelled and hides it; the dialog is not disposed.
 */
class CancelButtonListener implements ActionListener {
	final HotkeyDialog dialog;

	CancelButtonListener(HotkeyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		HotkeyDialog.setCancelled(this.dialog, true);
		this.dialog.setVisible(false);
	}
}

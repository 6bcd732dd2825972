package jclient.status;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;

import jutils.ChartUtils;

/**
 * Hides dialogs on the event thread: every shown dialog when none is given, else the windows
 * that the given dialog owns.
 */
class HideDialogTask implements Runnable {

	private final JDialog dialog;

	HideDialogTask(JDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog == null) {
			for (Dialog d : ChartUtils.getAllDialogs()) {
				if (d.isShowing()) {
					d.setVisible(false);
				}
			}
		} else {
			for (Window owned : dialog.getOwnedWindows()) {
				owned.setVisible(false);
			}
		}
	}
}

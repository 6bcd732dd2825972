/*
 * Runnable that gives focus to the combo panel's input and, when that input is a JComboBox, opens
 * its popup through the combo box UI.
 */
package feature.crossentry;

import java.awt.Component;

import javax.swing.JComboBox;

class ShowPopupTask implements Runnable {

	final ComboPanel panel;

	ShowPopupTask(ComboPanel pnl) {
		this.panel = pnl;
	}

	@Override
	public void run() {
		panel.input.requestFocus();
		Component _c = panel.input;

        if (CrossEntryHost.flag || (_c instanceof JComboBox)) {
			JComboBox cb = (JComboBox) panel.input;
			// The UI call receives the combo box held by popupState, not the input component
			// itself.
			cb.getUI().setPopupVisible(panel.popupState.getComboBox(), true);
		}
	}
}

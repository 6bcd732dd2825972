package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the toolbar options that depend on the box the user just changed.
 */
class ToolbarOptionListener implements ActionListener {

	final ToolbarSettingsPanel panel;

	ToolbarOptionListener(ToolbarSettingsPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.updateEnabledStates();
	}
}

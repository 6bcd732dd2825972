package feature.configure.data_holders;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Shows the settings again in the toolbar page when they change elsewhere.
 */
class SettingsChangeListener implements PropertyChangeListener {

	final ToolbarSettingsPanel panel;

	SettingsChangeListener(ToolbarSettingsPanel panel) {
		this.panel = panel;
	}

	public void propertyChange(PropertyChangeEvent e) {
		panel.load();
	}
}

package feature.configure.panels.generic;

import javax.swing.JPanel;

import feature.configure.ConfigurationException;

/**
 * A page of the configuration dialog: it shows its settings as stored when loaded, and writes
 * what it shows back to them when applied. Pages override the two steps and call them on super.
 */
public class FormPanel extends JPanel {

	/** Shows the settings as they are stored. */
	protected void loadSettings() {
	}

	/** Writes what the page shows to the settings; notify tells the listeners of the change. */
	protected void apply(boolean notify) throws ConfigurationException {
	}

	/** Loads the page from the settings. */
	public void load() {
		loadSettings();
	}

	/** Applies the page to the settings and tells their listeners. */
	public void save() throws ConfigurationException {
		apply(true);
	}
}

package trader.configuration.data;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;

import trader.common.tag.ChainTag;

/**
 * A page of the settings dialog for the settings kept under a key, named by its title.
 */
public class SettingsPage extends JPanel {

	private final AppContext context;
	private final String settingsKey;

	public SettingsPage(AppContext context, String settingsKey, ChainTag title) {
		super(new BorderLayout());
		this.context = context;
		this.settingsKey = settingsKey;
		setName(title.getText());
		add(new JLabel(title.getText()), BorderLayout.NORTH);
	}

	public AppContext getContext() {
		return context;
	}

	public String getSettingsKey() {
		return settingsKey;
	}
}

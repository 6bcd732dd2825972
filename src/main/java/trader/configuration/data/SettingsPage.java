package trader.configuration.data;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;

import trader.common.tag.ChainTag;

/**
 * A page of the settings dialog for the settings kept under a key: the page is named by the key,
 * and shows its title.
 */
public class SettingsPage extends JPanel {

	public SettingsPage(AppContext context, String settingsKey, ChainTag title) {
		super(new BorderLayout());
		setName(settingsKey);
		add(new JLabel(title.getText()), BorderLayout.NORTH);
	}
}

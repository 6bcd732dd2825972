package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * A settings panel with a Restore defaults button that puts the default items back into its
 * list model.
 */
class SettingsPanel extends JPanel {
	final ConfigListModel context;

	SettingsPanel(ConfigListModel context) {
		super(new FlowLayout(FlowLayout.LEADING));
		this.context = context;
		add(new JButton(new RestoreDefaultsAction(this, Language.get("Restore_defaults"))));
	}
}

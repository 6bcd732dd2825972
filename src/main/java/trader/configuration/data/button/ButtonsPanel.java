package trader.configuration.data.button;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import trader.common.tag.ChainTags;
import trader.configuration.data.ConfigurationPanel;
import trader.configuration.data.TraderConfig;

/**
 * The buttons page of a window's settings, for the buttons that its buttons manager keeps.
 */
public class ButtonsPanel extends ConfigurationPanel {

	public ButtonsPanel(ButtonsMgr buttons, TraderConfig config) {
		super(config, false);
		add(new JLabel(ChainTags.BUTTONS_TITLE.getText()), BorderLayout.NORTH);
	}
}

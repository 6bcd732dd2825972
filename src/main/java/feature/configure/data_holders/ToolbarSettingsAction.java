package feature.configure.data_holders;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;

import feature.font.FontType;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;

/**
 * Sets the toolbar font of the page to the client's own font, in its name and size.
 */
class ToolbarSettingsAction extends ChainAction {

	final ToolbarSettingsPanel panel;

	ToolbarSettingsAction(ToolbarSettingsPanel panel, ChainTags tag) {
		super(tag.getText());
		this.panel = panel;
	}

	JButton createActionButton() {
		return createButton();
	}

	public void actionPerformed(ActionEvent e) {
		Font font = FontType.MOSAIC.font();
		ToolbarSettingsPanel.getFontNameCombo(panel).setSelectedItem(font.getFamily());
		ToolbarSettingsPanel.getFontSizeCombo(panel).setSelectedItem(String.valueOf(font.getSize()));
	}
}

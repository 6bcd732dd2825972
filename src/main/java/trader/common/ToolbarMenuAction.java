package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import jtoolbar.ToolbarButton;

/**
 * The action of a tool bar panel's button: it refreshes the panel at once.
 */
class ToolbarMenuAction extends AbstractAction {
	final ToolbarPanel panel;

	ToolbarMenuAction(ToolbarPanel panel, String name, Icon icon) {
		super(name, icon);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.refresh();
	}

	ToolbarButton getToolbarButton() {
		return new ToolbarButton(this);
	}
}

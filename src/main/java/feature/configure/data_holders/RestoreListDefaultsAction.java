/*
 * A named button action that, on each click, passes the panel it was built with to
 * ConfigListPanel.triggerRestoreDefaults; the event itself is not read.
 */
package feature.configure.data_holders;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** A button action of a {@link ConfigListPanel}. */
class RestoreListDefaultsAction extends ChainAction {

	final ConfigListPanel panel;

	RestoreListDefaultsAction(ConfigListPanel panel, String name) {
		super(name);
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		ConfigListPanel.triggerRestoreDefaults(panel);
	}
}

package veldaren;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;

import trader.action.MenuChainAction;

/**
 * Forwards AWT events to a MenuChainAction while the pane's max delegate is enabled.
 */
class MenuEventForwarder implements AwtEventHandler {
	final MenuChainAction action;
	final JtsTabbedPane pane;

MenuEventForwarder(JtsTabbedPane pane, MenuChainAction action) {
		this.pane = pane;
		this.action = action;
	}

	@Override
	public void handleEvent(AWTEvent e) {
		final int id = e.getID();
			// Events are dropped while the pane's max delegate is disabled.
			if (!this.pane.isMaxDelegateEnabled(this.pane.getMaxDelegate())) {
				return;
			}
		
		// The forwarded event keeps the original source and id but carries no command string.
		this.action.actionPerformed(new ActionEvent(e.getSource(), id, null));
	}
}

/*
 * Relays any Swing action event to the static ActionSource.performAction for the stored source;
 * the event itself is ignored.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener {
	final ActionSource source;

	ActionHandler(ActionSource actionSource) {
		this.source = actionSource;
	}

	@Override
		public void actionPerformed(ActionEvent e) {
	ActionSource.performAction(this.source);
	}
}

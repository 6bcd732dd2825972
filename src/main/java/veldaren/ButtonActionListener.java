/*
 * Relays each action event to ButtonOwner.onAction with the stored owner, discarding the event
 * object itself.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener {
	final ButtonOwner owner;

	ButtonActionListener(ButtonOwner owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ButtonOwner.onAction(this.owner);
	}
}

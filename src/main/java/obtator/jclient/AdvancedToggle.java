package obtator.jclient;

import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

import obtator.ji18n.Messages;

/**
 * Shows or hides the advanced panel; its arrow tells which way it goes.
 */
class AdvancedToggle extends JToggleButton {
	AdvancedToggle(ActionListener listener) {
		addActionListener(listener);
		updateText();
	}

	void updateText() {
		setText(Messages.get("Advanced") + (isSelected() ? " <<" : " >>"));
	}
}

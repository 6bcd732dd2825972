package feature.ui.popup;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * Follows the focus of a popup: while the popup or its content holds the focus the user works in
 * it and the popup stays; when the focus leaves it, the popup hides on its own again.
 */
class FocusForwarder extends FocusAdapter {

	private final PopupPanel popup;

	FocusForwarder(PopupPanel popup) {
		this.popup = popup;
	}

	@Override
	public void focusGained(FocusEvent e) {
		popup.setInteracting(true);
	}

	@Override
	public void focusLost(FocusEvent e) {
		Component opposite = e.getOppositeComponent();
		if (opposite != null && SwingUtilities.isDescendingFrom(opposite, popup)) {
			return;
		}
		popup.setInteracting(false);
	}
}

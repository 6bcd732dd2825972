package feature.ui.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Hides a popup when its close button is clicked. */
class CloseListener extends MouseAdapter {

	private final PopupPanel popup;

	CloseListener(PopupPanel popup) {
		this.popup = popup;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		popup.hidePopup();
	}
}

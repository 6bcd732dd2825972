package feature.ui.popup;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Hides a popup when the window that shows it is moved, resized or hidden, as the bubble no
 * longer points at its anchor then.
 */
class AnchorMoveListener extends ComponentAdapter {

	private final PopupPanel popup;

	AnchorMoveListener(PopupPanel popup, Component window) {
		this.popup = popup;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		popup.hidePopup();
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		popup.hidePopup();
	}

	@Override
	public void componentHidden(ComponentEvent e) {
		popup.hidePopup();
	}
}

package veldaren.table;

import java.awt.event.MouseEvent;

import veldaren.wrapper.MouseInputHandler;

/**
 * The mouse on a {@link PopupList}: the value under it is selected, and a click chooses it.
 */
class PopupListMouseHandler extends MouseInputHandler {

	final PopupList<?> popup;

	PopupListMouseHandler(PopupList<?> popup) {
		this.popup = popup;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		PopupList.handleMouseSelect(popup, e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		PopupList.handleMouseSelect(popup, e);
		popup.onChosen();
	}
}

package feature.ui.popup;

/**
 * Hides a popup when its time on screen ends. A popup that hides on its own no longer does so
 * while the user works in it, nor when its auto-hide is off.
 */
class HideAction implements Runnable {

	private final PopupPanel popup;

	HideAction(PopupPanel popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		if (popup.isAutoHide() && !popup.isInteracting()) {
			popup.hidePopup();
		}
	}
}

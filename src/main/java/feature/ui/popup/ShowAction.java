package feature.ui.popup;

/** Shows a popup when its show delay ends, unless it was hidden while it waited. */
class ShowAction implements Runnable {

	private final PopupPanel popup;

	ShowAction(PopupPanel popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		if (popup.isPending()) {
			popup.showPopup();
		}
	}
}

package feature.ui.popup;

/**
 * Told by a palette when its pending change ends: the popup over the palette is hidden, and
 * the follow-up task, when there is one, runs.
 */
class PendingListener {

	private final PopupPanel popup;
	private final Runnable followUp;

	PendingListener(PopupPanel popup, Runnable followUp) {
		this.popup = popup;
		this.followUp = followUp;
	}

	void pendingChanged(boolean pending) {
		if (pending) {
			return;
		}
		popup.hidePopup();
		if (followUp != null) {
			followUp.run();
		}
	}
}

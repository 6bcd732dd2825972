package feature.ui.popup;

/**
 * Registered with a palette for its pending change, with the popup over the palette and the
 * follow-up task, when there is one.
 */
class PendingListener {

	private final PopupPanel popup;
	private final Runnable followUp;

	PendingListener(PopupPanel popup, Runnable followUp) {
		this.popup = popup;
		this.followUp = followUp;
	}
}

package feature.ui.popup;

/** An anchor of a popup that tells the popup's listener when its pending change ends. */
interface PendingAnchor {

	void addPendingListener(PendingListener listener);

	void removePendingListener(PendingListener listener);
}

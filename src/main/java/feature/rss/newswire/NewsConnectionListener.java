package feature.rss.newswire;

/**
 * Listens to the state of the news connection.
 */
interface NewsConnectionListener {

	void onConnected();

	void onDisconnected();

	/** When the listener wants to hear of connects. */
	NotifyType getNotifyType();
}

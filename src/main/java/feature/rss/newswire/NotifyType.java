package feature.rss.newswire;

/**
 * When a connection listener hears of connects: ALWAYS_CONNECT at every connect, also when the
 * connection was up already.
 */
enum NotifyType {
	ALWAYS_CONNECT
}

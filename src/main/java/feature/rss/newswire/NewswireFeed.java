/*
 * Owns the news list for one newswire view. When news subscription is enabled, it registers a
 * ConnectionStateListener on the market-data news connection. The feed records its creation time
 * and a disconnected flag, which that listener reads and writes through the static accessors to
 * decide whether a connect needs a resubscribe. dispose releases the list and removes the
 * listener.
 */
package feature.rss.newswire;

import jclient.ApplicationMode;
import jclient.SettingsHolder;
import jfix.ClientSession;

public class NewswireFeed {
	
	private final static long RECONNECT_GRACE_MS = 20000L;
	
	private NewsList newsList;
	private final NewswireController controller;
	private final NewsConnectionListener connectionListener;
	private final long createdTime = System.currentTimeMillis();
	private boolean disconnected;

	public NewsList getNewsList() {
		return newsList;
	}
	
	private static SettingsHolder getClient() {
		return SettingsHolder.getInstance();
	}

	public NewswireFeed(NewswireController controller) {
		this.controller = controller;
		if ( NewswireState.MODE == 0 ) {
			this.newsList =
				new NewsList(
					controller,
					10,
					0);
			if (isSubscriptionEnabled()) {
				connectionListener = new ConnectionStateListener(this);
				getClient().getConnectionManager().getMarketData().getNewsConnection().addListener(connectionListener);
			} else {
				connectionListener = null;
			}
		} else {
			connectionListener = null;
		}
	}
	
	/**
	 * True when MODE is 0 and the session is in FINANCIAL_DATA mode; in every other case the
	 * session's news-support flag decides.
	 */
	private static boolean isSubscriptionEnabled() {
		ClientSession session = getClient().getClientSession();
		if (NewswireState.MODE == 0) {
			if (session.getApplicationMode() == ApplicationMode.FINANCIAL_DATA) {
				return true;
			}
		}
		
		return session.isNewsSupported();
	}

	public void dispose() {
		newsList.dispose();
		// The subscription check is evaluated again here rather than testing the listener field,
		// so removal matches registration only while the session answers as it did in the
		// constructor.
		if (isSubscriptionEnabled()) {
			getClient().getConnectionManager().getMarketData().getNewsConnection().removeListener(connectionListener);
		}
	}

	static boolean isDisconnected(NewswireFeed x) {
		return x.disconnected;
	}

	static long getCreatedTime(NewswireFeed x) {
		return x.createdTime;
	}

	static NewswireController getController(NewswireFeed x) {
		return x.controller;
	}

	static NewsList getNewsList(NewswireFeed x) {
		return x.newsList;
	}

	/**
	 * Returns the value just stored, so a caller can set and test in one expression.
	 */
	static boolean setDisconnected(NewswireFeed x, boolean disconnected) {
		x.disconnected = disconnected;
		return disconnected;
	}
	
}

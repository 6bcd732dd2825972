package ibgconnect;

import jclient.AppContext;

/**
 * Whether the client is connected to the server right now.
 */
public final class ConnectionState {

	private ConnectionState() {
	}

	public static boolean isConnected() {
		return AppContext.getInstance().getConnection().isConnected();
	}
}

package iserver;

import jclient.AppContext;

/**
 * The connection of the process to the trading server.
 */
public final class ServerConnection {
	private static final ServerConnection INSTANCE = new ServerConnection();

	private ServerConnection() {
	}

	public static ServerConnection getInstance() {
		return INSTANCE;
	}

	public boolean isConnected() {
		return AppContext.getInstance().getConnection().isConnected();
	}
}

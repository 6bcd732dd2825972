package obtator.jclient.login;

import obtator.jconnection.ReconnectStrategy;
import obtator.jconnection.ServerAddress;

/**
 * The server that a login goes to, kept up to date as the connection moves.
 */
public class LoginContext {
	private ServerAddress serverAddress;
	private ReconnectStrategy reconnectStrategy;

	public LoginContext(ServerAddress serverAddress) {
		this.serverAddress = serverAddress;
	}

	public ServerAddress getServerAddress() {
		return this.serverAddress;
	}

	public void setServerAddress(ServerAddress serverAddress) {
		this.serverAddress = serverAddress;
	}

	public void setReconnectStrategy(ReconnectStrategy reconnectStrategy) {
		this.reconnectStrategy = reconnectStrategy;
	}
}

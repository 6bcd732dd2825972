package obtator.jconnection;

/**
 * Runs when the reconnect delay is over: logs in again, unless the user cancelled meanwhile.
 */
class ReconnectTask implements Runnable {
	private final ClientConnection connection;

	ReconnectTask(ClientConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		if (ClientConnection.logonHandlerOf(this.connection).isCancelled()) {
			this.connection.exitApplication();
			return;
		}
		this.connection.startLogin(ClientConnection.loginInfoOf(this.connection), true, false);
	}
}

package obtator.jconnection;

/** Closes a connection whose socket the server dropped, as a broken socket. */
class ClosedSocketTask implements Runnable {
	private final ClientConnection connection;

	ClosedSocketTask(ClientConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		synchronized (this.connection) {
			if (this.connection.isConnected()) {
				this.connection.closeConnection(new DisconnectEvent(this.connection.getAddress(), DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET,
						"Connection closed by server"));
			}
		}
	}
}

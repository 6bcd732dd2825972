/*
 * Holds, unchanged once made, the server address a connection was closed from, the reason, and a
 * message that is empty when the user should be told nothing.
 */
package obtator.jconnection;

/**
 * Why and from where a connection was closed.
 */
public class DisconnectEvent {
	private final ServerAddress address;
	private final DisconnectReason reason;
	private final String message;

	public DisconnectEvent(ServerAddress address, DisconnectReason reason, String message) {
		this.address = address;
		this.reason = reason;
		this.message = message;
	}

	public ServerAddress getAddress() {
		return this.address;
	}

	public DisconnectReason getReason() {
		return this.reason;
	}

	public String getMessage() {
		return this.message;
	}

	@Override
	public String toString() {
		// Used in log lines, as LoginSessionState.onDisconnect writes the event.
		return this.reason + " from " + this.address + ": " + this.message;
	}
}

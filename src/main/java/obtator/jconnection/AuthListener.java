package obtator.jconnection;

import obtator.jauthentication.TimeoutListener;

/** No answer to the login in time: the connection is closed so that it can try again. */
class AuthListener implements TimeoutListener {
	private final ClientConnection connection;

	AuthListener(ClientConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onTimeout() {
		this.connection.disconnect(DisconnectReason.NO_AUTH_RESPONSE);
	}
}

package obtator.jconnection;

import java.io.IOException;

import obtator.jutils.AppLog;

/**
 * Opens the socket of a login after its delay; a failure closes the connection as a broken
 * socket, which the connection answers with its error message and, if on, a reconnect.
 */
public class LoginThread extends Thread {
	private final LoginSessionState services;
	private final ClientConnection connection;
	private final int delay;
	private final boolean reconnect;

	public LoginThread(LoginSessionState services, ClientConnection connection, int delay, boolean reconnect) {
		super("LoginThread");
		setDaemon(true);
		this.services = services;
		this.connection = connection;
		this.delay = delay;
		this.reconnect = reconnect;
	}

	@Override
	public void run() {
		this.connection.setLoginThread(this);
		try {
			if (this.delay > 0) {
				Thread.sleep(this.delay);
			}
			AppLog.info((this.reconnect ? "Reconnecting to " : "Connecting to ") + this.connection.getAddress().describe());
			this.connection.open();
		} catch (InterruptedException e) {
			AppLog.info("Login thread stopped");
		} catch (IOException e) {
			AppLog.warn("Connect to " + this.connection.getAddress().describe() + " failed: " + e);
			this.connection.closeConnection(new DisconnectEvent(this.connection.getAddress(), DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET,
					e.getMessage() != null ? e.getMessage() : e.toString()));
		} finally {
			this.connection.setLoginThread(null);
		}
		if (this.services.isExitPending()) {
			AppLog.info("Exit pending after login thread");
		}
	}
}

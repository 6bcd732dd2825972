package obtator.jconnection;

import java.awt.Window;

import obtator.feature.welcome.WelcomePanel;
import obtator.jutils.Dialogs;

/**
 * Tells the user of a disconnect: the countdown to the reconnect, or, when none follows, the
 * error, after which the login window takes input again.
 */
class DisconnectNotifier implements Runnable {
	private final ClientConnection connection;
	private final int reconnectSeconds;
	private final Window window;

	DisconnectNotifier(ClientConnection connection, int reconnectSeconds, Window window) {
		this.connection = connection;
		this.reconnectSeconds = reconnectSeconds;
		this.window = window;
	}

	@Override
	public void run() {
		LoginSessionState services = ClientConnection.settingsOf(this.connection);
		WelcomePanel panel = WelcomePanel.getCurrent();
		if (this.reconnectSeconds > 0) {
			if (panel != null) {
				panel.setCountdown(this.reconnectSeconds);
			}
			return;
		}
		if (panel != null) {
			panel.close();
		}
		String message = services.getErrorMessage();
		if (services.isInteractive() && message != null && message.length() > 0 && !"SUPPRESS_MESSAGE_BOX".equals(message)) {
			Dialogs.showError(this.window, message);
		}
		services.setErrorMessage(null);
		services.setLoginActive(false);
	}
}

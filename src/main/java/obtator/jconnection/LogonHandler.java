package obtator.jconnection;

import obtator.feature.welcome.WelcomePanel;
import obtator.jauthentication.AuthenticationCallback;
import obtator.jutils.AppLog;

/**
 * Follows one connection's logon for the user: the steps on the welcome panel, the countdown of
 * a timed authentication, and whether the user cancelled it there.
 */
public class LogonHandler implements AuthenticationCallback {
	private final ClientConnection connection;
	private volatile int countdown;

	LogonHandler(ClientConnection connection, Void marker) {
		this.connection = connection;
	}

	/** The callback that a response-driven authentication reports to: this handler. */
	public AuthenticationCallback getResponseListener() {
		return this;
	}

	public boolean isCancelled() {
		WelcomePanel panel = WelcomePanel.getCurrent();
		return panel != null && panel.isCancelled();
	}

	public void onConnected() {
		WelcomePanel.trace("LogonHandler", "connected to " + this.connection.getAddress().describe());
	}

	public void onAuthStarted() {
		WelcomePanel.trace("LogonHandler", "authenticating" + (this.countdown > 0 ? " (" + this.countdown + " s)" : ""));
	}

	public void setCountdown(int seconds) {
		this.countdown = seconds;
	}

	@Override
	public void onAuthenticated() {
		ClientConnection.completeAuthenticationFor(this.connection);
	}

	@Override
	public void onAuthenticationFailed(String reason) {
		AppLog.warn("Login refused: " + reason);
		this.connection.disconnectWithMessage(reason.length() > 0 ? reason : "Login failed");
	}
}

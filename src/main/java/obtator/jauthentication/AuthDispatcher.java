package obtator.jauthentication;

import java.io.IOException;

import obtator.jclient.login.LoginInfo;
import obtator.jconnection.AuthTimeoutStartegy;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.ConnectionHandler;
import obtator.jconnection.LogonHandler;
import obtator.jutils.AppLog;

/**
 * Speaks the login part of the protocol. It sends "CONNECT user password" (or "RESUME token")
 * and takes the server's answer: "OK token", "FAIL reason", "LOCKOUT", "SITEDOWN", "NOTREADY",
 * "REDIRECT host port" or "COMPETITION".
 */
public class AuthDispatcher implements ConnectionHandler {
	/** How long a session token lets a reconnect resume. */
	private static final long TOKEN_VALIDITY = 10 * 60 * 1000L;

	private final ClientConnection connection;
	private final LoginInfo loginInfo;
	private final Authenticator authenticator;
	private final AuthTimeoutStartegy strategy;
	private boolean networkFailure;
	private long lastSent;

	/** The logon handler hears the answer through the authenticator, which was made for it. */
	public AuthDispatcher(ClientConnection connection, LogonHandler logonHandler, LoginInfo loginInfo, Authenticator authenticator, AuthTimeoutStartegy strategy) {
		this.connection = connection;
		this.loginInfo = loginInfo;
		this.authenticator = authenticator;
		this.strategy = strategy;
	}

	/** first: a new session, not a retry; readOnly: a session that may not trade. */
	public void sendConnect(boolean first, boolean readOnly) {
		send("CONNECT " + this.loginInfo.getUserName() + " " + this.loginInfo.getPassword() + (readOnly ? " READONLY" : "") + (first ? "" : " RETRY"));
	}

	public void resume() {
		send("RESUME " + this.loginInfo.getUserName() + " " + this.loginInfo.getToken());
	}

	/** True when the login could not even be sent, i.e. the network failed, not the server. */
	public boolean hasNetworkFailure() {
		return this.networkFailure;
	}

	public void onDataSent() {
		this.lastSent = System.currentTimeMillis();
	}

	private void send(String line) {
		try {
			this.connection.sendBytes((line + "\n").getBytes("UTF-8"));
		} catch (IOException e) {
			this.networkFailure = true;
			AppLog.warn("Sending login failed: " + e);
		}
	}

	@Override
	public void onMessage(String message) {
		String[] parts = message.trim().split(" ");
		String command = parts[0];
		AppLog.info("Login answer " + command + " after " + (System.currentTimeMillis() - this.lastSent) + " ms (" + this.strategy + ")");
		if ("OK".equals(command)) {
			this.connection.getSettings().setCompetitionActive(false);
			this.loginInfo.setToken(parts.length > 1 ? parts[1] : "", TOKEN_VALIDITY);
			this.authenticator.onAnswer(true, null);
		} else if ("FAIL".equals(command)) {
			this.authenticator.onAnswer(false, message.substring(command.length()).trim());
		} else if ("LOCKOUT".equals(command)) {
			this.connection.onLockout();
		} else if ("SITEDOWN".equals(command)) {
			this.connection.onSiteDown();
		} else if ("NOTREADY".equals(command)) {
			this.connection.onSiteNotReady();
		} else if ("REDIRECT".equals(command) && parts.length > 2) {
			this.connection.redirect(parts[1], Integer.parseInt(parts[2]));
		} else if ("COMPETITION".equals(command)) {
			this.connection.getSettings().setCompetitionActive(true);
		} else {
			AppLog.warn("Unexpected login answer: " + message);
		}
	}
}

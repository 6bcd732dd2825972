package obtator.jconnection;

import obtator.ji18n.Messages;
import obtator.jclient.LoginView;
import obtator.jclient.login.LoginContext;
import obtator.jutils.AppLog;

/**
 * The state of one login session that its connection reports to: where it goes, how often it
 * was tried, the last error, and the login window that waits on it.
 */
public class LoginSessionState {
	private final LoginContext loginContext;
	private final LoginView view;
	private final HotBackupConfig hotBackupConfig = new HotBackupConfig(1000, 5000);
	private final boolean interactive;
	private int attemptCount;
	private String errorMessage;
	private boolean loginActive;
	private boolean exitPending;
	private boolean competitionActive;

	public LoginSessionState(LoginContext loginContext, LoginView view, boolean interactive) {
		this.loginContext = loginContext;
		this.view = view;
		this.interactive = interactive;
	}

	public LoginContext getLoginContext() {
		return this.loginContext;
	}

	/** The login window's server (with its SSL choice) is the one connected to. */
	public boolean useLoginAddress() {
		return this.loginContext.getServerAddress() != null;
	}

	public HotBackupConfig getHotBackupConfig() {
		return this.hotBackupConfig;
	}

	public AuthTimeoutStartegy getAuthTimeoutStrategy() {
		return this.hotBackupConfig.on() ? AuthTimeoutStartegy.AUTH_TIMEOUT : AuthTimeoutStartegy.RESPONSE_TIMEOUT;
	}

	public int getAttemptCount() {
		return this.attemptCount;
	}

	public boolean isInteractive() {
		return this.interactive;
	}

	/** A desktop session never runs in the mobile read-write mode. */
	public boolean isMobileRwMode() {
		return false;
	}

	/** Once logged in, a reconnect only tells the user when it fails for good. */
	public boolean isReconnectSilent() {
		return this.loginActive;
	}

	public boolean isCompetitionActive() {
		return this.competitionActive;
	}

	public void setCompetitionActive(boolean competitionActive) {
		this.competitionActive = competitionActive;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isExitPending() {
		return this.exitPending;
	}

	public void setExitPending(boolean exitPending) {
		this.exitPending = exitPending;
	}

	/** Each disconnect is one more attempt; the first message for the user is kept. */
	public void onDisconnect(DisconnectEvent event) {
		this.attemptCount++;
		if (this.errorMessage == null && event.getMessage() != null && event.getMessage().length() > 0) {
			this.errorMessage = event.getMessage();
		}
		AppLog.log("Disconnected (attempt " + this.attemptCount + "): " + event);
	}

	public void onLockout() {
		setErrorMessage(Messages.get("Locked_out"));
	}

	/** The login is over (false) or has got through (true); the login window follows. */
	public void setLoginActive(boolean active) {
		this.loginActive = active;
		if (this.view != null) {
			this.view.setLoginActive(active);
		}
	}
}

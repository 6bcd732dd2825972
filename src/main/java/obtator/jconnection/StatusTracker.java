package obtator.jconnection;

import obtator.jclient.login.LoginContext;

/**
 * Spaces the login attempts to a server: an attempt that follows the previous one within a second
 * waits out the rest of that second (never longer than the timeout), so that no two logins hit the
 * server at once.
 */
public class StatusTracker {
	private static final int MIN_SPACING = ClientConnection.MILLIS_PER_SECOND;

	private final LoginContext context;
	private final int timeout;
	private long lastAttempt;

	public StatusTracker(LoginContext context, int timeout) {
		this.context = context;
		this.timeout = timeout;
	}

	public synchronized int getPreloginDelay() {
		long now = System.currentTimeMillis();
		long wait = Math.min(this.lastAttempt + MIN_SPACING - now, this.timeout);
		int delay = wait > 0 ? (int) wait : 0;
		this.lastAttempt = now + delay;
		return delay;
	}

	@Override
	public String toString() {
		return "StatusTracker[" + this.context.getServerAddress() + "]";
	}
}

package obtator.jconnection;

import obtator.jclient.login.LoginContext;

/**
 * Spaces login attempts: a new attempt within the timeout of the previous one waits out the rest.
 */
public class StatusTracker {
	private final LoginContext context;
	private final int timeout;
	private long lastAttempt;

	public StatusTracker(LoginContext context, int timeout) {
		this.context = context;
		this.timeout = timeout;
	}

	public synchronized int getPreloginDelay() {
		long now = System.currentTimeMillis();
		long wait = this.lastAttempt + this.timeout - now;
		int delay = wait > 0 && wait <= this.timeout ? (int) wait : 0;
		this.lastAttempt = now + delay;
		return delay;
	}

	@Override
	public String toString() {
		return "StatusTracker[" + this.context.getServerAddress() + "]";
	}
}

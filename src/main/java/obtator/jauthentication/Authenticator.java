package obtator.jauthentication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Watches one authentication: when it runs longer than its timeout (0 is none), the listener is
 * told; the server's answer goes to the callback.
 */
public abstract class Authenticator {
	private final AuthenticationCallback callback;
	private TimeoutListener listener;
	private int timeout;
	private Timer timer;

	protected Authenticator(AuthenticationCallback callback) {
		this.callback = callback;
	}

	/** The server answered: the wait ends, and the callback hears whether the user got in. */
	public void onAnswer(boolean accepted, String reason) {
		stop();
		if (accepted) {
			this.callback.onAuthenticated();
		} else {
			this.callback.onAuthenticationFailed(reason);
		}
	}

	public void setListener(TimeoutListener listener) {
		this.listener = listener;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public synchronized void start() {
		stop();
		if (this.timeout <= 0) {
			return;
		}
		this.timer = new Timer("Authenticator", true);
		this.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				stop();
				TimeoutListener l = Authenticator.this.listener;
				if (l != null) {
					l.onTimeout();
				}
			}
		}, this.timeout);
	}

	public synchronized void stop() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}
}

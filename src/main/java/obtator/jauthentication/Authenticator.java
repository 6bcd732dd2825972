package obtator.jauthentication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Watches one authentication: when it runs longer than its timeout (0 is none), the listener is
 * told.
 */
public abstract class Authenticator {
	private TimeoutListener listener;
	private int timeout;
	private Timer timer;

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

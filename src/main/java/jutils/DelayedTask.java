package jutils;

import obtator.jutils.TimerEvent;
import obtator.jutils.TimerListener;

/**
 * Tells a listener, once, after a delay, on a thread of its own.
 */
public class DelayedTask implements Runnable {
	private final String name;
	private final long delay;
	private final TimerListener listener;

	public DelayedTask(String name, long delay, TimerListener listener) {
		this.name = name;
		this.delay = delay;
		this.listener = listener;
	}

	/** daemon: the wait does not keep the program alive. */
	public void start(boolean daemon) {
		Thread thread = new Thread(this, this.name);
		thread.setDaemon(daemon);
		thread.start();
	}

	@Override
	public void run() {
		try {
			Thread.sleep(Math.max(0L, this.delay));
		} catch (InterruptedException e) {
			return;
		}
		this.listener.onTimer(new TimerEvent(this.name, System.currentTimeMillis()));
	}
}

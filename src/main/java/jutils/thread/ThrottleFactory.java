package jutils.thread;

import obtator.jutils.thread.DelayedTimer;

/**
 * Makes timers that run a task on the event thread at most once per delay.
 */
public final class ThrottleFactory {

	private ThrottleFactory() {
	}

	/** A timer whose trigger() runs the task once the delay is over, however often it is triggered. */
	public static DelayedTimer create(int delayMillis, Runnable task) {
		return DelayedTimer.create(delayMillis, task);
	}

	public static void runDelayed(int delayMillis, Runnable task) {
		DelayedTimer.runLater(delayMillis, task);
	}
}

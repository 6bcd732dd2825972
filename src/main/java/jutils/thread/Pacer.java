package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;

import jutils.async.SafeTimer;

/**
 * Runs a task on a timer thread no more than once per wait. Each pacer has a timer of its own;
 * {@link SharedTimerPacer} shares named ones.
 */
public class Pacer implements PacerHandle {

	private static Timer defaultTimer;

	private final Runnable task;
	private final int waitMillis;
	private Timer timer;
	private TimerTask pending;
	private long lastRun;
	private boolean destroyed;
	private boolean ownsTimer;

	protected Pacer(Runnable task, int waitMillis) {
		this.task = task;
		this.waitMillis = waitMillis;
	}

	public static PacerHandle create(int waitMillis, Runnable task) {
		return new Pacer(task, waitMillis);
	}

	/** The timer of a pacer that has none of its own. */
	protected static synchronized Timer getDefaultTimer() {
		if (defaultTimer == null) {
			defaultTimer = new SafeTimer("Pacer", true);
		}
		return defaultTimer;
	}

	protected Timer createTimer() {
		ownsTimer = true;
		return new SafeTimer("Pacer:" + task, true);
	}

	@Override
	public synchronized void schedule() {
		runIn(waitMillis);
	}

	@Override
	public synchronized void trigger() {
		runIn(Math.max(0, lastRun + waitMillis - System.currentTimeMillis()));
	}

	private void runIn(long delay) {
		if (destroyed || pending != null) {
			return;
		}
		if (timer == null) {
			timer = createTimer();
		}
		pending = new PacerTimerTask(this, new PacerTickTask(this));
		timer.schedule(pending, delay);
	}

	@Override
	public synchronized void destroy() {
		destroyed = true;
		if (pending != null) {
			pending.cancel();
			pending = null;
		}
		if (timer != null && ownsTimer) {
			timer.cancel();
			timer = null;
		}
	}

	/** The timer fired: the pending run is due. */
	static void onTimer(Pacer pacer) {
		synchronized (pacer) {
			pacer.pending = null;
			if (pacer.destroyed) {
				return;
			}
			pacer.lastRun = System.currentTimeMillis();
		}
		tick(pacer);
	}

	/** Runs the task on the calling thread. */
	static void tick(Pacer pacer) {
		pacer.task.run();
	}

	@Override
	public String toString() {
		return "Pacer:" + waitMillis + " task:" + task;
	}
}

package jutils.thread;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Runs a task on the event thread no more than once per wait: {@link #trigger()} runs it at once
 * when the last run is a wait ago, else when the wait is over; {@link #schedule()} puts the run
 * off until a full wait has passed without another call.
 */
public class UIPacer {

	private final int waitMillis;
	private final Runnable task;
	private final Timer timer;
	private volatile long lastRun;
	private volatile boolean destroyed;

	private UIPacer(int waitMillis, Runnable task) {
		this.waitMillis = waitMillis;
		this.task = task;
		this.timer = new Timer(waitMillis, new UIPacerActionListener(this));
		this.timer.setRepeats(false);
	}

	public static UIPacer create(int waitMillis, Runnable task) {
		return new UIPacer(waitMillis, task);
	}

	static int getWaitMillis(UIPacer pacer) {
		return pacer.waitMillis;
	}

	static Runnable getTask(UIPacer pacer) {
		return pacer.task;
	}

	static void onTimer(UIPacer pacer) {
		pacer.runTask();
	}

	public void schedule() {
		if (!destroyed) {
			timer.setInitialDelay(waitMillis);
			timer.restart();
		}
	}

	public void trigger() {
		if (destroyed || timer.isRunning()) {
			return;
		}
		long wait = lastRun + waitMillis - System.currentTimeMillis();
		if (wait <= 0) {
			if (SwingUtilities.isEventDispatchThread()) {
				runTask();
			} else {
				lastRun = System.currentTimeMillis();
				SwingUtilities.invokeLater(new UIPacerRunnable(this));
			}
		} else {
			timer.setInitialDelay((int) wait);
			timer.start();
		}
	}

	void runTask() {
		if (!destroyed) {
			lastRun = System.currentTimeMillis();
			task.run();
		}
	}

	public void destroy() {
		destroyed = true;
		timer.stop();
	}
}

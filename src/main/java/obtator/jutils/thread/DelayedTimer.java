package obtator.jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs a task on the event thread after a delay. {@link #start()} runs it every delay until
 * {@link #stop()}; {@link #schedule()}, {@link #trigger()} and {@link #restart()} run it once:
 * the first two keep a run already pending, restart puts it off by a full delay again.
 */
public class DelayedTimer implements ActionListener {

	private final Runnable task;
	private final Timer timer;

	private DelayedTimer(int delayMillis, Runnable task) {
		this.task = task;
		this.timer = new Timer(delayMillis, this);
	}

	/** A timer that is not running yet. */
	public static DelayedTimer create(int delayMillis, Runnable task) {
		return new DelayedTimer(delayMillis, task);
	}

	/** Runs the task once after the delay; the returned timer can cancel it. */
	public static DelayedTimer schedule(int delayMillis, Runnable task) {
		DelayedTimer t = new DelayedTimer(delayMillis, task);
		t.schedule();
		return t;
	}

	public static void runLater(int delayMillis, Runnable task) {
		schedule(delayMillis, task);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		task.run();
	}

	public void start() {
		timer.setRepeats(true);
		timer.start();
	}

	public void stop() {
		timer.stop();
	}

	public void cancel() {
		timer.stop();
	}

	public void restart() {
		timer.setRepeats(false);
		timer.restart();
	}

	public void schedule() {
		if (!timer.isRunning()) {
			timer.setRepeats(false);
			timer.start();
		}
	}

	public void trigger() {
		schedule();
	}

	/** Runs a pending task now, on the calling thread. */
	public void fire() {
		if (timer.isRunning() && !timer.isRepeats()) {
			timer.stop();
			task.run();
		}
	}

	public void setDelays(int initialMillis, int betweenMillis) {
		timer.setInitialDelay(initialMillis);
		timer.setDelay(betweenMillis);
	}

	@Override
	public String toString() {
		return "DelayedTimer(" + timer.getDelay() + "):" + task;
	}
}

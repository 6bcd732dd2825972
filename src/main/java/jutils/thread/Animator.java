package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Animates a target on the event thread: after the start delay, every period the progress moves
 * a tenth of the way from 0 to 1 (from 1 to 0 when active) and {@link #step(double)} shows it;
 * {@link #onStart()} and {@link #onFinish()} mark the ends.
 */
public abstract class Animator<X> {

	private static final double STEP = 0.1;
	private static final int DEFAULT_DELAY = 0;
	private static final int DEFAULT_PERIOD = 40;

	private final X target;
	private final Timer timer;
	private double progress;
	private double end = 1;
	private boolean active;

	protected Animator(X target) {
		this(target, DEFAULT_DELAY, DEFAULT_PERIOD);
	}

	protected Animator(X target, int startDelayMillis, int periodMillis) {
		this.target = target;
		this.timer = new Timer(periodMillis, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new AnimationRunner(Animator.this).run();
			}
		});
		this.timer.setInitialDelay(startDelayMillis);
	}

	protected X getTarget() {
		return target;
	}

	/** Shows the progress (0 to 1). */
	protected abstract void step(double progress);

	protected void onStart() {
	}

	protected void onFinish() {
	}

	public boolean isActive() {
		return active;
	}

	/** Active animations run backwards, from 1 to 0. */
	public void setActive(boolean active) {
		this.active = active;
	}

	/** Runs the animation from its start. */
	public void start() {
		timer.stop();
		progress = active ? 1 : 0;
		end = active ? 0 : 1;
		onStart();
		timer.start();
	}

	public void stop() {
		timer.stop();
	}

	/** Whether the animation is idle, so that start runs it from its start. */
	public boolean isReady() {
		return !timer.isRunning();
	}

	/** Runs from the current progress to 1. */
	protected void animateCollapse() {
		animateTo(1);
	}

	/** Runs from the current progress to 0. */
	protected void animateExpand() {
		animateTo(0);
	}

	private void animateTo(double value) {
		end = value;
		if (!timer.isRunning()) {
			timer.start();
		}
	}

	protected void stopAnimation() {
		timer.stop();
	}

	protected void setProgress(double value) {
		progress = value;
		step(value);
	}

	protected void finishAnimation() {
		timer.stop();
		onFinish();
	}

	/** One frame: moves the progress a step towards its end, and finishes there. */
	static void runAnimation(Animator<?> a) {
		double next = a.end > a.progress ? Math.min(a.end, a.progress + STEP) : Math.max(a.end, a.progress - STEP);
		a.setProgress(next);
		if (next == a.end) {
			a.finishAnimation();
		}
	}
}

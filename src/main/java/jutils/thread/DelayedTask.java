package jutils.thread;

import jutils.ChartUtils;
import obtator.jutils.thread.DelayedTimer;

/**
 * A task that can be scheduled to run at some point in the future.
 * The task can run a minimum of once after a specified delay.
 */
public abstract class DelayedTask implements Runnable
{
	/** The delay in milliseconds between runs */
	private int delay;

	/** The timer which schedules and runs this task */
	private DelayedTimer timer;

	/**
	 * Instantiates a new delayed task with the given delay in milliseconds.
	 *
	 * @param delay the delay (in milliseconds)
	 */
	public DelayedTask(int delay)
	{
		this.delay = delay;
	}

	/**
	 * Schedule this task to run once in the future after the currently set
	 * delay has passed.
	 */
	public void reschedule()
	{
		schedule(delay);
	}

	/**
	 * Schedule the task to run once in the future after a given delay is
	 * specified (rather than the default delay).  Any pending run is
	 * canceled first. If the delay is not positive then the task will be
	 * run in the background as soon as possible.
	 *
	 * @param delay the new delay (in milliseconds)
	 */
	public void schedule(int delay)
	{
		// Cancel any pending run first, so repeated calls leave at most one run scheduled through
		// the timer.
		if(timer!=null)
		{
			timer.cancel();
		}

		if(delay>0)
		{
			timer = DelayedTimer.schedule(delay,this);
		}
		else
		{
			// A zero or negative delay skips the timer, and the task runs in the background rather
			// than on the calling thread.
			ChartUtils.runInBackground(this);
		}
	}
}

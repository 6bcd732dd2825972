package jutils.thread;

import java.util.TimerTask;

/**
 * TimerTask for rescheduling the Refresher.
 */
class RefresherTimerTask extends TimerTask
{
	/** The Refresher to run the update method on */
	final Refresher refresher;

	/**
	 * Instantiates a new refresher timer task.
	 *
	 * @param refresher the Refresher to run the update method on
	 */
	RefresherTimerTask(Refresher refresher)
	{
		this.refresher = refresher;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run()
	{
		// Called from the Timer's thread; Refresher.onTimer decides what each firing does.
		Refresher.onTimer(refresher);
	}
}

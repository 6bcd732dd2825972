package jutils.thread;

import java.util.TimerTask;

/**
 * A timer task for flushing a FlushTarget at regular intervals
 */
class FlushTimerTask extends TimerTask
{
	/** The FlushTarget to periodically flush */
	final FlushTarget target;

	/**
	 * Instantiates a new flush timer task.
	 *
	 * @param target the FlushTarget to periodically flush
	 */
	FlushTimerTask(FlushTarget target)
	{
		this.target = target;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run()
	{
		// Runs on the java.util.Timer thread, not the thread that scheduled it.
		target.flush();
	}
}

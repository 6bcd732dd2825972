package jutils.thread;

/**
 * A Runnable that ticks a Pacer
 */
class PacerTickTask implements Runnable
{
	/** The Pacer to run the tick method on */
	final Pacer pacer;

	/**
	 * Instantiates a new pacer tick task.
	 *
	 * @param pacer the Pacer to run the tick method on
	 */
	PacerTickTask(Pacer pacer)
	{
		this.pacer = pacer;
	}

	/**
	 * Calls the tick method of the pacer.
	 */
	public void run()
	{
		// Ticks the pacer on whichever thread runs this, with no scheduling of its own.
		Pacer.tick(pacer);
	}
}

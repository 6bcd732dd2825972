package jutils.thread;

/**
 * A Runnable that runs the task of a UIPacer.
 */
class UIPacerRunnable implements Runnable
{
	/** The UIPacer this runnable is associated with */
	final UIPacer pacer;

	/**
	 * Instantiates a new uI pacer runnable.
	 *
	 * @param pacer the UIPacer this runnable is associated with
	 */
	UIPacerRunnable(UIPacer pacer)
	{
		this.pacer = pacer;
	}

	/**
	 * Runs the task of the pacer.
	 */
	public void run()
	{
		// Runs the pacer's task on whichever thread executes this, with no scheduling of its own.
		pacer.runTask();
	}
}

package jutils.thread;

/**
 * Runnable for running refreshes in the background
 */
class RefresherRunnable implements Runnable
{
	/** The Refresher to run the update method on */
	final Refresher refresher;

	/**
	 * Instantiates a new refresher runnable.
	 *
	 * @param refresher the Refresher to run the update method on
	 */
	RefresherRunnable(Refresher refresher)
	{
		this.refresher = refresher;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run()
	{
		// Goes through the static accessor, on whichever thread executes this runnable.
		Refresher.refresh(refresher);
	}
}

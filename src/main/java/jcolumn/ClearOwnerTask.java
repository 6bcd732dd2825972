/*
 * Runnable that clears the owner's pendingTask field when run.
 */
package jcolumn;

class ClearOwnerTask
	implements Runnable
{
	final UpdateScheduler	owner;

	ClearOwnerTask(UpdateScheduler owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		owner.pendingTask = null;
	}
}

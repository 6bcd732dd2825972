/*
 * A Disposable that, when destroyed, asks its current owner, if one is set, to drop it. The owner
 * is set and read under a private lock.
 */
package feature.derivatives;

import obtator.trader.common.Disposable;

/**
 * Request manager that removes itself from its owner
 * when destroyed.
 */
public class DerivativeRequestManager implements Disposable
{
	private final Object lock = new Object();
	private DerivativeChecker owner;

	void setOwner(DerivativeChecker aOwner)
	{
		synchronized (lock)
		{
			owner = aOwner;
		}
	}

	@Override
	public void destroy()
	{
		DerivativeChecker aOwner = null;
		synchronized(lock)
		{
			aOwner = owner;
		}
		// The owner call runs outside the lock, so the lock is never held while the owner's code
		// executes.
		if ( aOwner == null )
			return;
		aOwner.removeRequestManager(this);
	}
}

package jutils.thread;

import java.util.List;

/**
 * CallbackDispatchTask is a Runnable that is scheduled to send a callback
 */
class CallbackDispatchTask implements Runnable
{
	/** The key to the callbacks list */
	final long key;
	
	/** The PendingResultDispatcher */
	final PendingResultDispatcher dispatcher;

	/**
	 * Instantiates a new callback dispatch task.
	 *
	 * @param dispatcher the PendingResultDispatcher
	 * @param key the key to the callbacks list
	 */
	CallbackDispatchTask(PendingResultDispatcher dispatcher,long key)
	{
		this.dispatcher = dispatcher;
		this.key = key;
	}

	/**
	 * Execute this task by getting the list of results, removing it from
	 * the internal map and dispatching the callback with the results in the
	 * list. This is done inside of a synchronized block to ensure that we
	 * keep the pending result list separate from the result scheduling.
	 */
	public void run()
	{
		final List list;

		// Both removals happen under the scheduled-keys lock, so anyone holding that lock never
		// sees the key scheduled without its results, or the reverse.
		synchronized(PendingResultDispatcher.getScheduledKeys(dispatcher))
		{
			PendingResultDispatcher.getScheduledKeys(dispatcher).remove(
				Long.valueOf(key));
			list = (List)PendingResultDispatcher.getResults(dispatcher).remove(
					Long.valueOf(key));
		}

		// Delivery happens outside the lock; a null list means no results were pending for this
		// key.
		if(list!=null)
		{
			PendingResultDispatcher.getTarget(dispatcher).deliver(list);
		}
	}
}

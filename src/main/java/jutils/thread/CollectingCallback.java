package jutils.thread;

import java.util.Map;

import jalrotor.models.Callback;
import jutils.AsyncCancelable;

/**
 * A callback that stores its result in the map and then runs the given
 * task unless the request has been canceled
 */
final class CollectingCallback implements Callback
{
	/** The map that stores the results of the callback */
	final Map store;

	/** The key associated with the request */
	final Object key;

	/** The AsyncCancelable token that can be checked to see if
	 * the AsyncOperation should be killed */
	final AsyncCancelable cancelable;

	/** The task that is run after the result has been stored */
	final Runnable onDone;

	/**
	 * Instantiates a new collecting callback.
	 *
	 * @param store The map that stores the results of the callback
	 * @param key The key associated with the request
	 * @param cancelable The AsyncCancelable token that can be checked to see
	 * if the AsyncOperation should be killed
	 * @param onDone The task that is run after the result has been stored
	 */
	CollectingCallback(Map store,Object key,AsyncCancelable cancelable,Runnable onDone)
	{
		this.store = store;
		this.key = key;
		this.cancelable = cancelable;
		this.onDone = onDone;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute(Object obj)
	{
		// The result is stored even when the request is canceled; only onDone is skipped.
		store.put(key,obj);
		
		// In requestAll, onDone is the onError runnable, run once the single result is stored.
		if(!cancelable.isCanceled()) onDone.run();
	}
}

package jutils.thread;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import jalrotor.models.Callback;

/**
 * A callback that stores its result in the map and then counts down the
 * latch
 */
final class LatchedCallback implements Callback
{
	/** The map that stores the results of the callback */
	final Map store;

	/** The key associated with the request */
	final Object key;

	/** The latch that counts down based on the total number of results */
	final CountDownLatch latch;

	/**
	 * Instantiates a new latched callback.
	 *
	 * @param store the map that stores the results of the callback
	 * @param key the key associated with the request
	 * @param latch the latch that counts down based on the total number of results
	 */
	LatchedCallback(Map store,Object key,CountDownLatch latch)
	{
		this.store = store;
		this.key = key;
		this.latch = latch;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute(Object obj)
	{
		// Stored before counting down, so a thread released by the latch sees this result in the
		// map.
		store.put(key,obj);
		latch.countDown();
	}
}

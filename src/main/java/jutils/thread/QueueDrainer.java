package jutils.thread;

/**
 * QueueDrainer is a Runnable that drains a queue
 */
class QueueDrainer implements Runnable
{
	/** The queue to drain */
	final BoundedQueue queue;

	/**
	 * Instantiates a new queue drainer.
	 *
	 * @param queue the queue to drain
	 */
	QueueDrainer(BoundedQueue queue)
	{
		this.queue = queue;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run()
	{
		BoundedQueue.drain(queue);
	}

	/**
	 * To string.
	 *
	 * @return the queue as a string
	 */
	public String toString()
	{
		// Shows up in logs as the queue it drains.
		return queue.toString();
	}
}

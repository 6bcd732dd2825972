package jutils.thread;

/**
 * QueueRunner is a Runnable that starts the worker of a queue
 */
class QueueRunner implements Runnable
{
	/** The queue to run the execute method on */
	final BoundedQueue queue;

	/**
	 * Instantiates a new queue runner.
	 *
	 * @param queue the queue to run the execute method on
	 */
	QueueRunner(BoundedQueue queue)
	{
		this.queue = queue;
	}

	/**
	 * {@inheritDoc}
	 */
	public void run()
	{
		// Starts the queue's worker; execute decides where and when the work runs.
		BoundedQueue.getWorker(queue).execute();
	}
}

package jutils.thread;

import java.util.concurrent.Executor;

/**
 * An executor that runs every task directly on the calling thread
 */
final class SynchronousExecutor implements Executor
{
	/**
	 * {@inheritDoc}
	 */
	public void execute(Runnable r)
	{
		// Runs inline; an exception from the task propagates to the caller.
		r.run();
	}
}

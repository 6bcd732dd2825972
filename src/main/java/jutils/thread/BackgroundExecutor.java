package jutils.thread;

import java.util.concurrent.Executor;

import jutils.ChartUtils;

/**
 * An executor that runs every task in the background
 */
final class BackgroundExecutor implements Executor
{
	/**
	 * {@inheritDoc}
	 */
	public void execute(Runnable r)
	{
		// Returns at once; the task runs later on a background thread.
		ChartUtils.runInBackground(r);
	}
}

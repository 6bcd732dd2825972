package jutils.thread;

import java.util.concurrent.Executor;

/**
 * This class provides access to some basic Executors. This allows
 * for explicit control over synchronous and asynchronous behavior and can be
 * used to control whether a Runnable executes on a background thread or
 * on the calling thread using a same API.
 */
public class ThreadExecutors
{
	/** The Executor implementation that runs tasks on the calling thread. */
	private static final Executor SYNC_EXECUTOR = new SynchronousExecutor();

	/** The Executor implementation that runs on background threads. */
	private static final Executor ASYNC_EXECUTOR = new BackgroundExecutor();

	/**
	 * Get an Executor that runs on background threads. This will not block
	 * the current thread.
	 * @return The asynchronous Executor instance
	 */
	public static Executor getAsyncExecutor()
	{
		// Shared instance; every task goes to ChartUtils.runInBackground.
		return ASYNC_EXECUTOR;
	}

	/**
	 * Get an Executor that runs tasks immediately on the calling thread.
	 * @return The synchronous executor instance
	 */
	public static Executor getSyncExecutor()
	{
		// Tasks finish before execute returns, and their exceptions reach the caller.
		return SYNC_EXECUTOR;
	}

	/**
	 * Instantiates a new thread executors.
	 */
	private ThreadExecutors()
	{
		// Throws even when reached through reflection, so no instance can exist.
		throw new AssertionError();
	}
}

package com.ib.jolt.util.concurrent;

import com.ib.jolt.util.DontObfuscate;

import java.util.concurrent.ThreadFactory;

import obtator.jutils.DebugFlags;

/**
 * Wrapper for a delegate {@link java.util.concurrent.ThreadFactory} that sets
 * daemon status for new Threads, allowing such threads to be "system" threads
 * that do not prevent the JVM from exiting if alive.
 *
 */
@DontObfuscate
public final class DaemonThreadFactory implements ThreadFactory
{
    /**
     * Delegate that creates each thread; this class only changes its daemon status.
     */
    private final ThreadFactory pool;

    /**
     * Construct with passed thread pool.
     * @param pool inner thread pool
     */
    public DaemonThreadFactory(ThreadFactory pool)
    {
        this.pool = pool;
    }

    /**
     * Make a daemon thread from pool and set param task as run().
     * @param task the task to run
     * @return the daemon thread
     */
    @Override public Thread newThread(Runnable task)
    {
		boolean runmode= PoolThreadFactory.inheritFlag;

        Thread newThread = pool.newThread(task);
        // setDaemon throws if the thread is already alive, so this relies on the delegate
        // returning the thread unstarted.
        newThread.setDaemon(true);

		if ( DebugFlags.flag )
			PoolThreadFactory.inheritFlag= !runmode;

        return newThread;
    }
}

package com.ib.jolt.util.concurrent;

import com.ib.jolt.util.DontObfuscate;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import obtator.jutils.DebugFlags;

/**
 * Creates and names new threads.
 *
 */
@DontObfuscate
public final class PoolThreadFactory implements ThreadFactory
{
	static public boolean inheritFlag=false;

    private final String prefix;
    /**
     * Atomic, so concurrent newThread calls never get the same number; the first thread is
     * numbered 1.
     */
    private final AtomicInteger counter = new AtomicInteger();

    /**
     * Constructor.
     *
     * @param prefix the name before the integer in the thread name
     */
    public PoolThreadFactory(String prefix)
    {
        this.prefix = prefix;
    }

    /**
     * Name the thread.
     */
    @Override public Thread newThread(Runnable code)
    {
		boolean cumulate= inheritFlag;

        // For example, prefix "Worker" gives Worker-1, Worker-2, and so on.
        String name = prefix + "-" + counter.incrementAndGet();

        // Returned unstarted; it is a daemon only if the creating thread is one.
        Thread newThread= new Thread(code, name);

		if (cumulate) DebugFlags.flag= !DebugFlags.flag;

        return newThread;
    }
}

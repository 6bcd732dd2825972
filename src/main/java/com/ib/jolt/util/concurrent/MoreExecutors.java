package com.ib.jolt.util.concurrent;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.LogWriter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers only; the private constructor prevents instances.
 */
@DontObfuscate
public class MoreExecutors
{
    /**
     * Creates a thread pool that maintains a single worker thread, but resizes dynamically if it is terminated.
     *
     * @param keepAliveTime when the number of threads is greater than the core, this is the maximum time that excess idle threads will wait for new tasks before terminating.
     * @param unit the time unit for the keepAliveTime argument.
     * @param threadFactory the factory to use when creating the single thread.
     * @return the newly created single-threaded Executor
     */
    static public ExecutorService newOptionalSingleThreadExecutor(long keepAliveTime, TimeUnit unit, ThreadFactory threadFactory)
    {
        // Core size 0, maximum 1 and an unbounded queue: tasks run one at a time in submit order,
        // and the single worker exits after keepAliveTime idle and is recreated by the next task.
        // The unconfigurable wrapper stops callers from casting back to resize the pool.
        return Executors.
            unconfigurableExecutorService(
                new ThreadPoolExecutor(0, 1,
                    keepAliveTime, unit,
                    new LinkedBlockingQueue<Runnable>(),
                    threadFactory));
    }

    /**
     * Calls {@link ExecutorService#shutdownNow()} on the passed service.
     * <p>
     * Will catch and log any Exception.
     * <p>
     *
     * @param executorService the executor service whose shutdown should be invoked
     *
     * @see com.ib.jolt.util.concurrent.MoreExecutors#newOptionalSingleThreadExecutor
     */
    public static void shutDownNowWithoutExceptions(ExecutorService executorService)
    {
        try {
            // Running tasks are interrupted and queued ones are returned by shutdownNow, which are
            // dropped here.
            executorService.shutdownNow();
        }
        catch (Exception e) {
            // Logs and continues instead of propagating; a null service also ends up here as a
            // NullPointerException.
            LogWriter.Warn(MoreExecutors.class, e);
        }
    }

    /**
     * Class cannot be instantiated.
     */
    private MoreExecutors()
    {
        // Throws so that even reflective construction fails.
        throw new AssertionError();
    }
}

package jutils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs tasks one after the other on a single named daemon thread of the given priority.
 */
public final class TaskExecutor {
    private final ExecutorService executor;

    private TaskExecutor(final String name, final int priority) {
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            public Thread newThread(Runnable task) {
                Thread thread = new Thread(task, name);
                thread.setDaemon(true);
                thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
                return thread;
            }
        });
    }

    /** @param priority the thread priority, from Thread.MIN_PRIORITY to Thread.MAX_PRIORITY */
    public static TaskExecutor create(String name, int priority) {
        return new TaskExecutor(name, priority);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}

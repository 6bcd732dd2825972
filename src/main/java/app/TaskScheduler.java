package app;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jutils.NamedThreadFactory;

/**
 * Runs the engine's query steps and timeouts on one thread, now or after a delay.
 */
public class TaskScheduler {

	private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("JalvaTra-Scheduler", true));

	public void execute(Runnable task) {
		executor.execute(task);
	}

	public ScheduledFuture<?> schedule(Runnable task, long delayMillis) {
		return executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
	}

	public void shutdown() {
		executor.shutdownNow();
	}
}

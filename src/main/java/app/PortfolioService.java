package app;

import com.ib.jolt.util.Destroyable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jutils.NamedThreadFactory;

/**
 * Runs the portfolio work of a risk session (imports, cache updates) on its own thread, now or
 * after a delay, until the session stops.
 */
public class PortfolioService implements Dispatcher, Destroyable {

	private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("IA-Portfolio", true));

	public void schedule(Runnable task, long delayMillis) {
		executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
	}

	public void dispatch(Runnable task) {
		executor.execute(task);
	}

	public void destroy() {
		executor.shutdownNow();
	}
}

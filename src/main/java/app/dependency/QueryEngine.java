/*
 * Each submitted query is queued in pendingQueries and run on a single-thread scheduled executor.
 * The queue and lastUpdate change only under the lock of pendingQueries, both on submit and when a
 * query finishes. The static accessors expose that state, and scheduleShutdown arms an
 * IdleShutdownTask on the same executor.
 */
package app.dependency;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the queries of a dependency cache on a thread of its own, which is made for the first
 * query and ends once no query has come for the idle timeout.
 */
public class QueryEngine {

	private static final long UPDATE_DELAY = 100L;
	private static final long IDLE_TIMEOUT = 30000L;

	private final String typeName;
	private final List<Runnable> pendingQueries = new ArrayList<Runnable>();
	private long lastUpdate;
	ScheduledExecutorService executor;

	public QueryEngine(String typeName) {
		this.typeName = typeName;
	}

	String getTypeName() {
		return typeName;
	}

	public void submit(final Runnable query) {
		synchronized (pendingQueries) {
			pendingQueries.add(query);
			lastUpdate = System.currentTimeMillis();
			// The executor is made lazily, and the idle shutdown is armed only here, so later
			// submits reuse the same thread.
			if (executor == null) {
				executor = Executors.newSingleThreadScheduledExecutor(new QueryThreadFactory(this));
				scheduleShutdown(this, IDLE_TIMEOUT);
			}
			executor.execute(new Runnable() {
				public void run() {
					try {
						query.run();
					} finally {
						synchronized (pendingQueries) {
							pendingQueries.remove(query);
							lastUpdate = System.currentTimeMillis();
						}
					}
				}
			});
		}
	}

	static long getLastUpdate(QueryEngine engine) {
		return engine.lastUpdate;
	}

	static long getUpdateDelay(QueryEngine engine) {
		return UPDATE_DELAY;
	}

	static long getIdleTimeout(QueryEngine engine) {
		return IDLE_TIMEOUT;
	}

	static List<Runnable> getPendingQueries(QueryEngine engine) {
		return engine.pendingQueries;
	}

	static void scheduleShutdown(QueryEngine engine, long delayMillis) {
		// The delay never falls below UPDATE_DELAY: a request of 20 ms waits 100 ms.
		engine.executor.schedule(new IdleShutdownTask(engine), Math.max(delayMillis, UPDATE_DELAY), TimeUnit.MILLISECONDS);
	}
}

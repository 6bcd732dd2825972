package jutils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jutils.NamedThreadFactory;

/**
 * A fixed number of named daemon worker threads; tasks run in the order they were submitted
 * when there is one thread.
 */
public final class WorkerPool {

	private final ExecutorService executor;

	private WorkerPool(ExecutorService executor) {
		this.executor = executor;
	}

	public static WorkerPool create(String name, int threads) {
		return new WorkerPool(Executors.newFixedThreadPool(threads, new NamedThreadFactory(name, true)));
	}

	public void submit(Runnable task) {
		executor.execute(task);
	}
}

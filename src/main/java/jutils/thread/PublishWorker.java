package jutils.thread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects published items and hands them on in batches: the first item of a batch has the
 * worker {@link #execute()} (arrange a later {@link #run()}), and run processes all collected
 * since.
 */
public abstract class PublishWorker<T> implements Runnable {

	private final List<T> pending = new ArrayList<T>();

	@SuppressWarnings("unchecked")
	public void publish(T... items) {
		boolean first;
		synchronized (pending) {
			first = pending.isEmpty();
			pending.addAll(Arrays.asList(items));
		}
		if (first) {
			execute();
		}
	}

	@Override
	public void run() {
		List<T> batch;
		synchronized (pending) {
			batch = new ArrayList<T>(pending);
			pending.clear();
		}
		if (!batch.isEmpty()) {
			process(batch);
		}
	}

	protected abstract void process(List<T> items);

	protected abstract void execute();
}

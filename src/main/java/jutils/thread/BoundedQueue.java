package jutils.thread;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jutils.NamedThreadFactory;

/**
 * A queue of at most size items (the oldest goes when it is full) whose worker hands them, in a
 * background thread, to the listener.
 */
public class BoundedQueue<T> {

	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new NamedThreadFactory("BoundedQueue", true));

	private final Object lock = new Object();
	private final LinkedList<T> items = new LinkedList<T>();
	private final int size;
	private final QueueItemListener<T> listener;
	private final Worker worker = new Worker();
	private boolean destroyed;

	public BoundedQueue(int size, QueueItemListener<T> listener) {
		this.size = size;
		this.listener = listener;
	}

	protected Object getLock() {
		return lock;
	}

	public void add(T item) {
		synchronized (lock) {
			if (destroyed) {
				return;
			}
			if (items.size() >= size) {
				release(items.removeFirst());
			}
			items.add(item);
		}
		worker.execute();
	}

	public void post(T item) {
		add(item);
	}

	public void clear() {
		synchronized (lock) {
			for (T item : items) {
				release(item);
			}
			items.clear();
		}
	}

	/** Has the worker hand on what is queued now. */
	public void flush() {
		worker.execute();
	}

	public void destroy() {
		synchronized (lock) {
			destroyed = true;
			for (T item : items) {
				release(item);
			}
			items.clear();
		}
		listener.onDestroy();
	}

	protected T poll() {
		synchronized (lock) {
			return items.poll();
		}
	}

	/** The item has left the queue (handed on or dropped); called holding the lock. */
	protected void release(T item) {
	}

	static void drain(BoundedQueue<?> queue) {
		queue.drainItems();
	}

	static BoundedQueue<?>.Worker getWorker(BoundedQueue<?> queue) {
		return queue.worker;
	}

	private void drainItems() {
		listener.onStart();
		try {
			while (true) {
				T item;
				synchronized (lock) {
					item = poll();
					if (item == null) {
						break;
					}
					release(item);
				}
				if (listener.accepts(item)) {
					listener.onItem(item);
				}
			}
		} finally {
			listener.onStop();
			worker.done();
			boolean pending;
			synchronized (lock) {
				pending = !items.isEmpty();
			}
			if (pending) {
				worker.execute();
			}
		}
	}

	/** Starts one drain at a time in the background. */
	final class Worker {
		private boolean scheduled;

		void execute() {
			synchronized (lock) {
				if (scheduled || destroyed) {
					return;
				}
				scheduled = true;
			}
			WORKERS.execute(new QueueDrainer(BoundedQueue.this));
		}

		void done() {
			synchronized (lock) {
				scheduled = false;
			}
		}
	}

	@Override
	public String toString() {
		return "BoundedQueue(" + size + "):" + listener;
	}
}

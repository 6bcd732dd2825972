package jutils.thread;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jutils.NamedThreadFactory;

/**
 * Does work in the background and reports on the event thread: the events it publishes go to
 * {@link #process(List)}, its progress to the "progress" listeners, and {@link #onFinished()}
 * runs when the work is done. Event-thread work is batched by the render queue, about 30 batches
 * a second.
 *
 * @param <T> the result of the work
 * @param <V> the events published while it runs
 */
public abstract class EventDispatcher<T, V> implements Runnable {

	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new NamedThreadFactory("EventDispatcher", true));

	private final ListWorker events = new ListWorker(this);
	private final ProgressWorker progress = new ProgressWorker(this);
	private final EdtPropertyChangeSupport changes = new EdtPropertyChangeSupport(this, this);
	private volatile T result;
	private volatile Exception failure;

	/** The queue of event-thread work, run in frames. */
	public static FrameBatcher getRenderQueue() {
		return FrameBatcherHolder.INSTANCE;
	}

	protected abstract T doWork() throws Exception;

	/** Runs on the event thread when the work is done. */
	protected void onFinished() {
	}

	/** Handles, on the event thread, the events published since the last call. */
	protected void process(List<V> published) {
	}

	/** Starts the work in the background. */
	public void execute() {
		WORKERS.execute(this);
	}

	@Override
	public final void run() {
		try {
			result = doWork();
		} catch (Exception e) {
			failure = e;
		}
		getRenderQueue().publish(new Runnable[] { new Runnable() {
			@Override
			public void run() {
				onFinished();
			}
		} });
	}

	/** The result of the work; the error it threw as the cause. */
	public T get() throws ExecutionException {
		if (failure != null) {
			throw new ExecutionException(failure);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	protected void publish(V... published) {
		events.publish(published);
	}

	protected void setProgress(int percent) {
		progress.publish(Integer.valueOf(percent));
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	@SuppressWarnings("unchecked")
	void dispatchEvents(List<?> published) {
		process((List<V>) published);
	}

	void firePropertyChange(String name, Integer oldValue, Integer newValue) {
		changes.firePropertyChange(name, oldValue, newValue);
	}
}

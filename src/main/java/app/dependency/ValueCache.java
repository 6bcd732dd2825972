package app.dependency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jutils.ChartUtils;
import jutils.NamedThreadFactory;

/**
 * A cache whose values a producer sends: keys that are requested go to the producer in one batch
 * (processRequest), which answers through publishValues. Keys still without a value are asked
 * again every retry interval, up to the retry count, and get an error once the remaining update
 * interval has passed since they were first asked.
 */
public abstract class ValueCache<K, V> extends AbstractCache<K, V> {

	private static final ScheduledExecutorService TIMER =
		Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("ValueCacheTimer", true));

	private final Set<K> pending = new LinkedHashSet<K>();
	private final List<ScheduledFuture<?>> tasks = new ArrayList<ScheduledFuture<?>>();
	private long retryInterval = 1000L;
	private int retryCount = 3;
	private long remainingUpdateInterval = 10000L;
	private boolean flushScheduled;

	/** Asks the producer for the values of the keys. */
	protected abstract void processRequest(List<K> keys);

	/** The name of the producer, for logs. */
	protected abstract String getProducerName();

	/** The value of the key that the cache holds, or null. */
	public abstract V lookUp(K key);

	@Override
	public V get(K key) {
		return lookUp(key);
	}

	@Override
	protected String getTypeName() {
		return getProducerName();
	}

	public void setRetryInterval(long millis) {
		retryInterval = millis;
	}

	public void setRetryCount(int count) {
		retryCount = count;
	}

	public void setRemainingUpdateInterval(long millis) {
		remainingUpdateInterval = millis;
	}

	public void request(K key, ValueListener<K, V> listener) {
		addListener(key, listener);
	}

	public void request(Collection<K> keys, ValueListener<K, V> listener) {
		for (K key : keys) {
			addListener(key, listener);
		}
	}

	public boolean isRequested(K key) {
		return isInUse(key);
	}

	/** Hands a value from the producer to the key's listeners. */
	public void publishValue(K key, V value) {
		put(key, value);
	}

	public void publishValues(Map<K, V> values) {
		for (Map.Entry<K, V> e : values.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	/** Queues the key for the next batch, sent right after the current requests. */
	@Override
	protected synchronized void load(K key) {
		pending.add(key);
		if (!flushScheduled) {
			flushScheduled = true;
			schedule(new Runnable() {
				@Override
				public void run() {
					flush();
				}
			}, 0L);
		}
	}

	private void flush() {
		final List<K> batch;
		synchronized (this) {
			flushScheduled = false;
			batch = new ArrayList<K>(pending);
			pending.clear();
		}
		if (batch.isEmpty()) {
			return;
		}
		send(batch);
		final long deadline = System.currentTimeMillis() + remainingUpdateInterval;
		schedule(new Runnable() {
			private int tries;

			@Override
			public void run() {
				List<K> missing = missing(batch);
				if (missing.isEmpty()) {
					return;
				}
				long left = deadline - System.currentTimeMillis();
				if (left <= 0) {
					for (K key : missing) {
						notifyError(key, getProducerName() + ": no value for " + key);
					}
				} else if (tries < retryCount) {
					tries++;
					send(missing);
					schedule(this, Math.min(retryInterval, left));
				} else {
					schedule(this, left);
				}
			}
		}, retryInterval);
	}

	private void send(List<K> keys) {
		try {
			processRequest(keys);
		} catch (RuntimeException e) {
			ChartUtils.log(getProducerName() + ": request failed " + e);
		}
	}

	/** The keys still requested that have neither a value nor an error. */
	private List<K> missing(List<K> keys) {
		List<K> missing = new ArrayList<K>();
		for (K key : keys) {
			if (LOADING.equals(getStatus(key))) {
				missing.add(key);
			}
		}
		return missing;
	}

	private synchronized void schedule(Runnable task, long delay) {
		for (Iterator<ScheduledFuture<?>> it = tasks.iterator(); it.hasNext();) {
			if (it.next().isDone()) {
				it.remove();
			}
		}
		tasks.add(TIMER.schedule(task, delay, TimeUnit.MILLISECONDS));
	}

	/** Stops the retries and forgets the listeners. */
	public synchronized void dispose() {
		for (ScheduledFuture<?> task : tasks) {
			task.cancel(false);
		}
		tasks.clear();
		pending.clear();
		clear();
	}

	@Override
	public void destroy() {
		dispose();
	}
}

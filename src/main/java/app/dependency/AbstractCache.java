package app.dependency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ib.jolt.util.Destroyable;

/**
 * Values by key for the risk engine, loaded when a key gets its first listener: the listeners of
 * a key hear its value (put) or its error (notifyError); a key that no listener uses any more is
 * unsubscribed.
 */
public abstract class AbstractCache<K, V> implements Destroyable {

	/** Status of a key whose load failed: it has no value. */
	public static final Integer NO_VALUE = Integer.valueOf(0);
	/** Status of a key that waits for its value. */
	protected static final Integer LOADING = Integer.valueOf(1);
	/** Status of a key that has its value. */
	protected static final Integer LOADED = Integer.valueOf(2);

	private final Map<K, List<ValueListener<K, V>>> listeners = new HashMap<K, List<ValueListener<K, V>>>();
	private final Map<K, Integer> statuses = new HashMap<K, Integer>();

	/** The value of the key now, or null. */
	public abstract V get(K key);

	/** Starts getting the value of a key that has just got its first listener. */
	protected abstract void load(K key);

	/** The kind of value, for logs. */
	protected abstract String getTypeName();

	/**
	 * Adds the listener of the key. The first one starts the load; a later one hears the value or
	 * the error that is already there.
	 */
	public void addListener(K key, ValueListener<K, V> listener) {
		Integer status;
		synchronized (this) {
			List<ValueListener<K, V>> list = listeners.get(key);
			boolean first = list == null;
			if (first) {
				list = new ArrayList<ValueListener<K, V>>();
				listeners.put(key, list);
			}
			list.add(listener);
			if (first) {
				statuses.put(key, LOADING);
				load(key);
				return;
			}
			status = statuses.get(key);
		}
		if (LOADED.equals(status)) {
			listener.onValue(key, get(key));
		} else if (NO_VALUE.equals(status)) {
			listener.onError(key, getTypeName() + " has no value for " + key);
		}
	}

	/** Removes the listener; the key is unsubscribed when it was the last. */
	public synchronized void release(K key, ValueListener<K, V> listener) {
		List<ValueListener<K, V>> list = listeners.get(key);
		if (list != null && list.remove(listener) && list.isEmpty()) {
			onUnsubscribe(key);
		}
	}

	public synchronized boolean isInUse(K key) {
		List<ValueListener<K, V>> list = listeners.get(key);
		return list != null && !list.isEmpty();
	}

	/** The status of a key that has listeners (NO_VALUE after an error); null for other keys. */
	public synchronized Integer getStatus(K key) {
		return statuses.get(key);
	}

	/** Stores the value's arrival and tells the listeners of the key; false when none listen. */
	public boolean put(K key, V value) {
		List<ValueListener<K, V>> targets;
		synchronized (this) {
			List<ValueListener<K, V>> list = listeners.get(key);
			if (list == null) {
				return false;
			}
			statuses.put(key, LOADED);
			targets = new ArrayList<ValueListener<K, V>>(list);
		}
		for (ValueListener<K, V> listener : targets) {
			listener.onValue(key, value);
		}
		return true;
	}

	/** The key has no value: its listeners hear why. */
	public void notifyError(K key, String cause) {
		List<ValueListener<K, V>> targets;
		synchronized (this) {
			List<ValueListener<K, V>> list = listeners.get(key);
			if (list == null) {
				return;
			}
			statuses.put(key, NO_VALUE);
			targets = new ArrayList<ValueListener<K, V>>(list);
		}
		for (ValueListener<K, V> listener : targets) {
			listener.onError(key, cause);
		}
	}

	/** The key has lost its last listener. */
	protected synchronized void onUnsubscribe(K key) {
		listeners.remove(key);
		statuses.remove(key);
	}

	/** A dependency that is ready once the key has a value, and fails on its error. */
	public DependencyItem getDependency(K key) {
		ValueItem<K, V> item = new ValueItem<K, V>(getTypeName() + "_" + key);
		addListener(key, item);
		return item;
	}

	public synchronized void clear() {
		listeners.clear();
		statuses.clear();
	}

	@Override
	public void destroy() {
		clear();
	}

	/** The dependency on one key's value. */
	private static final class ValueItem<K, V> extends DependencyItem implements ValueListener<K, V> {

		private final String name;
		private volatile int state = DependencyState.PENDING;
		private volatile String cause;

		ValueItem(String name) {
			this.name = name;
		}

		@Override
		public void onValue(K key, V value) {
			state = DependencyState.READY;
			fireUpdate();
		}

		@Override
		public void onError(K key, String error) {
			cause = error;
			state = DependencyState.FAILED;
			fireUpdate();
		}

		@Override
		public int getState() {
			return state;
		}

		@Override
		public String getCause() {
			return cause;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}

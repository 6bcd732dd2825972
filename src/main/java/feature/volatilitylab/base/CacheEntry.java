package feature.volatilitylab.base;

import java.util.ArrayList;
import java.util.List;

import jalrotor.models.ResultHandler;

/**
 * The value of one key of an {@link AsyncCache}: the first request starts the load, the handlers
 * that ask meanwhile wait, and all of them get the value when it is delivered.
 *
 * @param <K> the key
 * @param <V> the value
 */
abstract class CacheEntry<K, V> {

	private final K m_key;

	private final List<ResultHandler<V>> m_waiting = new ArrayList<ResultHandler<V>>();

	private boolean m_requested;

	private boolean m_loaded;

	private V m_value;

	private long m_loadedAt;

	CacheEntry(K key) {
		m_key = key;
	}

	K getKey() {
		return m_key;
	}

	/** Starts loading the value; the entry's deliver hands it on when it is there. */
	abstract void request();

	/** Whether the value is too old to be handed out again; never by default. */
	boolean isStale() {
		return false;
	}

	/** When the value was delivered, in milliseconds; 0 while it is loading. */
	synchronized long getLoadedAt() {
		return m_loadedAt;
	}

	void get(ResultHandler<V> handler) {
		boolean start = false;
		V value = null;
		boolean loaded;
		synchronized (this) {
			loaded = m_loaded;
			if (loaded) {
				value = m_value;
			} else {
				m_waiting.add(handler);
				start = !m_requested;
				m_requested = true;
			}
		}
		if (loaded) {
			handler.execute(value);
		} else if (start) {
			request();
		}
	}

	/** Keeps the value and hands it to the handlers waiting for it. */
	void deliver(V value) {
		List<ResultHandler<V>> waiting;
		synchronized (this) {
			m_value = value;
			m_loaded = true;
			m_loadedAt = System.currentTimeMillis();
			waiting = new ArrayList<ResultHandler<V>>(m_waiting);
			m_waiting.clear();
		}
		for (ResultHandler<V> handler : waiting) {
			handler.execute(value);
		}
	}
}

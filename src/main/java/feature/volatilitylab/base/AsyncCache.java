package feature.volatilitylab.base;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import jalrotor.models.ResultHandler;

/**
 * A cache whose values load in the background: each key gets an entry (createValue) that loads its
 * value once and hands it to everyone who asks for it. Requests run, in order, on a thread of the
 * cache's own, made by the given factory (a plain one when none is given).
 *
 * @param <K> the key
 * @param <V> the value loaded for a key
 */
abstract class AsyncCache<K, V> {

	private final ExecutorService m_executor;

	private final Map<K, CacheEntry<K, V>> m_entries = new HashMap<K, CacheEntry<K, V>>();

	AsyncCache(ThreadFactory threadFactory) {
		m_executor = Executors.newSingleThreadExecutor(threadFactory != null ? threadFactory : Executors.defaultThreadFactory());
	}

	/** Makes the entry that loads the value of the key. */
	abstract CacheEntry<K, V> createValue(K key);

	/** Hands the value of the key to the handler once it is loaded, on the cache's thread. */
	void get(K key, ResultHandler<V> handler) {
		m_executor.execute(new CallbackTask(this, key, handler));
	}

	/** Hands the value of the key to the handler: at once when it is loaded, else once it is. */
	void load(K key, ResultHandler<V> handler) {
		CacheEntry<K, V> entry;
		synchronized (m_entries) {
			entry = m_entries.get(key);
			if (entry == null || entry.isStale()) {
				entry = createValue(key);
				m_entries.put(key, entry);
			}
		}
		entry.get(handler);
	}
}

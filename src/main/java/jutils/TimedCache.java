package jutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalrotor.models.Callback;

/**
 * A cache whose values live for a given time after they were loaded. A key is loaded once however
 * many ask for it meanwhile; all of them get the value when it arrives.
 */
public class TimedCache<K, V> implements Cache<K, V> {
	private final long lifetimeMillis;
	private final AsyncLoader<K, ? extends V> loader;
	private final Map<K, V> values = new HashMap<K, V>();
	private final Map<K, Long> loadedAt = new HashMap<K, Long>();
	private final Map<K, List<Callback<V>>> waiting = new HashMap<K, List<Callback<V>>>();

	public TimedCache(long lifetimeMillis, AsyncLoader<K, ? extends V> loader) {
		this.lifetimeMillis = lifetimeMillis;
		this.loader = loader;
	}

	@Override
	public void get(final K key, Callback<V> callback) {
		V value;
		synchronized (this) {
			Long time = loadedAt.get(key);
			if (time != null && System.currentTimeMillis() - time < lifetimeMillis) {
				value = values.get(key);
			} else {
				List<Callback<V>> list = waiting.get(key);
				if (list != null) {
					list.add(callback);
					return;
				}
				list = new ArrayList<Callback<V>>();
				list.add(callback);
				waiting.put(key, list);
				startLoad(key);
				return;
			}
		}
		callback.execute(value);
	}

	@SuppressWarnings("unchecked")
	private void startLoad(final K key) {
		((AsyncLoader<K, V>) loader).load(key, new Callback<V>() {
			@Override
			public void execute(V value) {
				List<Callback<V>> list;
				synchronized (TimedCache.this) {
					values.put(key, value);
					loadedAt.put(key, System.currentTimeMillis());
					list = waiting.remove(key);
				}
				if (list != null) {
					for (Callback<V> c : list) {
						c.execute(value);
					}
				}
			}
		});
	}
}

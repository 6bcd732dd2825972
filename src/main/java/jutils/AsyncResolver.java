package jutils;

import jalrotor.models.Callback;

/** A loader that resolves by subscribing for the key; loading a key subscribes for it. */
public interface AsyncResolver<K, V> extends AsyncLoader<K, V> {
	void subscribe(K key, Callback<V> callback);

	@Override
	default void load(K key, Callback<V> callback) {
		subscribe(key, callback);
	}
}

package jutils;

import jalrotor.models.Callback;

/**
 * Loads the value for a key in the background and hands it to the callback when it is ready.
 */
public interface AsyncLoader<K, V> {

	void load(K key, Callback<V> callback);
}

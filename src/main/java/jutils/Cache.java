package jutils;

import jalrotor.models.Callback;

/** Values by key, loaded on first request; the callback gets the value once it is there. */
public interface Cache<K, V> {
	void get(K key, Callback<V> callback);
}

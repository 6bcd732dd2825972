package app.dependency;

/** Notification listener for a dependency value */
public interface ValueListener<K, V> {

    /** Called after the given dependency was computed and the value is available */
    void onValue(K key, V value);

    /** Called in case of an error in the dependency chain */
    void onError(K key, String cause);
}

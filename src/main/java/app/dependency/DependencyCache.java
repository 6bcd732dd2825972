package app.dependency;

import java.util.HashMap;

/**
 * Cache that keeps the values in a map and drops an entry once it is released and no longer in use.
 */
public abstract class DependencyCache<K, V> extends AbstractCache<K, V> {

    private final HashMap<K, V> entries = new HashMap<K, V>();

    public int size() {
        return entries.size();
    }

    @Override
    public V get(K key) {
        return entries.get(key);
    }

    protected V removeEntry(K key) {
        return entries.remove(key);
    }

    @Override
    protected abstract void load(K key);

    @Override
    public boolean put(K key, V value) {
        // The value is in entries before the base put runs.
        entries.put(key, value);
        return super.put(key, value);
    }

    /**
     * Synchronized like clear. The entry is dropped only once no listener still uses the key.
     */
    @Override
    public synchronized void release(K key, ValueListener<K, V> v) {
        super.release(key, v);
        if (!isInUse(key)) {
            removeEntry(key);
        }
    }

    @Override
    public synchronized void clear() {
        super.clear();
        entries.clear();
    }
}

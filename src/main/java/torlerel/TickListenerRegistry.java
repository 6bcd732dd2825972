/*
 * Holds listeners per key in a concurrent map, making each key's list on its first addListener.
 */
package torlerel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of the price ticks of each contract, under the contract. */
public class TickListenerRegistry {
    private final Map<Object, List<Object>> listeners = new ConcurrentHashMap<Object, List<Object>>();

    public void addListener(Object key, Object listener) {
        // Duplicates are kept: adding the same listener twice stores two entries.
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<Object>()).add(listener);
    }

    public void removeListener(Object key, Object listener) {
        List<Object> list = listeners.get(key);
        if (list != null) {
            // An unknown key does nothing, and an emptied list stays in the map.
            list.remove(listener);
        }
    }
}

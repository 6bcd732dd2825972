package app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ChangeListener;

/**
 * ChangeListenerRegistry holds ChangeListener instances in priority order.
 * 
 *
 */
class ChangeListenerRegistry {

    /** Shared listener priority ordering. */
    private static final Comparator<ChangeListener> LISTENER_ORDER = new ListenerOrderComparator();
    
    /** Listener instances. */
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>();
    
    /** Ordered list of listener instances when necessary. */
    private List<ChangeListener> sortedCache;
    
    /** Keyed wrappers for listeners. */
    private Map<ListenerKey, ChangeListener> keyedWrappers = new HashMap<ListenerKey, ChangeListener>();

    
    /**
     * Ctor.
     * 
     */
    private ChangeListenerRegistry() {
    }

    /**
     * Add a change listener.
     * 
     * @param ll
     */
    synchronized void addListener(ChangeListener ll) {
        // The cache is reset only when the set actually changes, so adding a duplicate keeps the
        // sorted list.
        if (listeners.add(ll)) {
            // reset cache at this point
            sortedCache = null;
        }
    }

    /**
     * Remove a change listener.
     * 
     * @param ll
     */
    synchronized void removeListener(ChangeListener ll) {
        if (listeners.remove(ll)) {
            // reset cache at this point
            sortedCache = null;
        }
    }
    
    /**
     * Adds a keyed change listener.
     * 
     * @param key
     * @param priority
     */
    synchronized void addKeyedListener(ListenerKey key, int priority) {
        // There is one wrapper per key. Adding a key again with another priority is ignored.
        if (!keyedWrappers.containsKey(key)) {
            PriorityChangeListener pcl = new PriorityChangeListener(key, priority);
            keyedWrappers.put(key, pcl);
            // This call re-enters the same monitor, which Java allows.
            addListener(pcl);
        }
    }
    
    /**
     * Remove a keyed change listener.
     * 
     * @param key
     */
    synchronized void removeKeyedListener(ListenerKey key) {
        // Removing a key that is not present does nothing.
        ChangeListener cl = keyedWrappers.remove(key);
        if (cl != null) {
            removeListener(cl);
        }
    }

    /**
     * Returns the current listeners sorted by priority.
     * 
     * @return the current sorted listeners
     */
    synchronized List<ChangeListener> getSortedListeners() {
        // The list is sorted lazily. A later add or remove builds a new list, so a list already
        // returned stays unchanged.
        if (sortedCache == null) {
            sortedCache = new ArrayList<ChangeListener>(listeners);
            Collections.sort(sortedCache, LISTENER_ORDER);
        }
        return sortedCache;
    }
    
}

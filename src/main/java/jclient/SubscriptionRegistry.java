/*
 * Maps keys to table rows and sources to keys, creating each on first request so repeat calls
 * return the same object.
 */
package jclient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SubscriptionRegistry {
    private final Map<Object, TableRow> rowValues = new HashMap<>();
    private final Set<Object> inUseKeys = new HashSet<>();
    private final Map<Object, SubscriptionKey> byKey = new LinkedHashMap<>();

    public TableRow getRow(SubscriptionKey subscriptionId) {
        Object lookupKey = subscriptionId;
        // Keys match by identity only.
        TableRow result = rowValues.get(lookupKey);
        if (result == null) {
            result = new TableRow();
            rowValues.put(lookupKey, result);
        }
        return result;
    }

    public boolean isInUse(SubscriptionKey key) {
        return inUseKeys.contains(key);
    }

    public SubscriptionKey lookup(ParentWindowSource underlying) {
        // Keeps insertion order; an unseen source gets a fresh key.
        SubscriptionKey result = byKey.get(underlying);
        if (result == null) {
            result = new SubscriptionKey();
            byKey.put(underlying, result);
        }
        return result;
    }

    /** Publishes the subscription's row: its table hears that it changed. */
    public void refresh(SubscriptionKey key) {
        // With no row yet, getRow makes and keeps one before it is fired.
        getRow(key).fireRowUpdated();
    }

    /** Drops the subscription: its row, its use and the source that it was looked up for. */
    public void unsubscribe(SubscriptionKey key) {
        rowValues.remove(key);
        inUseKeys.remove(key);
        // Drops one source entry mapped to this key; lookup gives each source its own.
        byKey.values().remove(key);
    }
}

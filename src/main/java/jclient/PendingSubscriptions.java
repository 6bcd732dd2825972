/*
 * Hands out one PendingSubscription per key; the first find for a key creates and stores it, so
 * later finds for an equal key return the same object.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class PendingSubscriptions {
    private final Map<Object, PendingSubscription> byKey = new LinkedHashMap<>();

    public PendingSubscription find(Object value) {
        PendingSubscription result = byKey.get(value);
        if (result == null) {
            result = new PendingSubscription();
            byKey.put(value, result);
        }
        return result;
    }
}

/*
 * Looks up a value's entry in an insertion-ordered map, giving null for a value that is absent.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class PendingSubscription {
    private final Map<Object, Object> byEntry = new LinkedHashMap<>();

    public Object entry(Object value) {
        return byEntry.get(value);
    }
}

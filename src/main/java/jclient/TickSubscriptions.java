/*
 * Tracks record listeners by tick type, keeping the latest listener per type in the map plus a
 * list of all added.
 */
package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import jclient.record.RecordListener;
import torlerel.TickType;

public class TickSubscriptions {
    private final List<Object> items = new ArrayList<>();
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public void add(TickType tickType, RecordListener recordListener) {
        byKey.put(tickType, recordListener);
        items.add(recordListener);
    }

    /**
     * Removes the first matching listener from the list only; the map entry for the tick type is
     * left as it is.
     */
    public void remove(TickType tickType, RecordListener recordListener) {
        items.remove(recordListener);
    }
}

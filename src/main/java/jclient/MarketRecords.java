/*
 * Hands out one market record per key: the first lookup makes and stores it, and later lookups of
 * an equal key get the same record.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class MarketRecords {
    private final Map<Object, MarketRecord> byKey = new LinkedHashMap<>();

    public MarketRecord find(Object value) {
        MarketRecord result = byKey.get(value);
        if (result == null) {
            result = new MarketRecord();
            byKey.put(value, result);
        }
        return result;
    }
}

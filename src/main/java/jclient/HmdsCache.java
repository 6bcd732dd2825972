/*
 * Registers hmds keys by ticker: a repeated ticker replaces its map entry, while the list still
 * gains the key again.
 */
package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HmdsCache {
    private final List<Object> items = new ArrayList<>();
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public void register(Object ticker, Object hmdsKey) {
        byKey.put(ticker, hmdsKey);
        items.add(hmdsKey);
    }
}

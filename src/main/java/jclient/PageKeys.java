package jclient;

import java.util.EnumMap;
import java.util.Map;

import jfix.PendingType;

public class PageKeys {
    private final Map<PendingType, PageKey> byPendingType = new EnumMap<>(PendingType.class);
    private PageKey current;

    public PageKey current() {
        if (current == null) {
            current = new PageKey();
        }
        return current;
    }

    /** The key of the page that lists what is pending of the type; one key per type. */
    public synchronized PageKey forPendingType(PendingType type) {
        PageKey key = byPendingType.get(type);
        if (key == null) {
            key = new PageKey();
            byPendingType.put(type, key);
        }
        return key;
    }
}

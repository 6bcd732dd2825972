package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubscriptionRegistry {
    private final Map<Object, TableRow> rowValues = new HashMap<>();
    private final Set<Object> inUseKeys = new HashSet<>();
    private final Map<Object, SubscriptionKey> byKey = new LinkedHashMap<>();
    private final List<Object> refreshRequests = new ArrayList<>();
    private final List<Object> unsubscribeRequests = new ArrayList<>();

    public TableRow getRow(SubscriptionKey subscriptionId) {
        Object lookupKey = subscriptionId;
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
        SubscriptionKey result = byKey.get(underlying);
        if (result == null) {
            result = new SubscriptionKey();
            byKey.put(underlying, result);
        }
        return result;
    }

    public void refresh(SubscriptionKey key) {
        refreshRequests.add(key);
    }

    public void unsubscribe(SubscriptionKey key) {
        unsubscribeRequests.add(key);
    }
}

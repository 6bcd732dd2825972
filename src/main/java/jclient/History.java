package jclient;

import feature.mutualfundcomparison.HistoricalData;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class History {
    private final Map<Object, Order> byKey = new LinkedHashMap<>();
    private HistoricalData latest;
    private final List<Order> selectItems = new ArrayList<>();

    public Order find(int parentId) {
        return byKey.get(parentId);
    }

    public HistoricalData getLatest() {
        if (latest == null) {
            latest = new HistoricalData();
        }
        return latest;
    }

    public Iterator<Order> select(Object filter) {
        return selectItems.iterator();
    }
}

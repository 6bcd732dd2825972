package jclient.record;

import java.util.LinkedHashMap;
import java.util.Map;
import jclient.MarketRecord;

public class RecordSet {
    private final Map<Object, MarketRecord> byRecord = new LinkedHashMap<>();

    public MarketRecord getRecord(Object tableListener) {
        MarketRecord result = byRecord.get(tableListener);
        if (result == null) {
            result = new MarketRecord();
            byRecord.put(tableListener, result);
        }
        return result;
    }

    /** Drops the record kept under the key. */
    public void removeRecord(Object key) {
        byRecord.remove(key);
    }

    /** Tells the listeners of every record kept that it changed. */
    public void refresh() {
        for (MarketRecord record : byRecord.values()) {
            record.refresh();
        }
    }
}

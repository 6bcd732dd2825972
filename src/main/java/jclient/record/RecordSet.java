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
}

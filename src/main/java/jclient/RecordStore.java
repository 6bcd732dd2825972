package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;

public class RecordStore {
    private final Map<Object, RecordIds> byRecord = new LinkedHashMap<>();

    public RecordIds getRecord(KeepAlivePreference keepAlivePreference) {
        return byRecord.get(keepAlivePreference);
    }
}

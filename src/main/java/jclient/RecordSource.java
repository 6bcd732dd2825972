/*
 * Gives one market record per keep-alive preference, creating it on first request and returning
 * that same one after.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;

public class RecordSource {
    /**
     * A linked map keeps preferences in the order they were first asked for; a null preference is
     * a valid key.
     */
    private final Map<Object, MarketRecord> byRecord = new LinkedHashMap<>();

    public MarketRecord getRecord(KeepAlivePreference keepAlivePreference) {
        MarketRecord result = byRecord.get(keepAlivePreference);
        if (result == null) {
            result = new MarketRecord();
            byRecord.put(keepAlivePreference, result);
        }
        return result;
    }
}

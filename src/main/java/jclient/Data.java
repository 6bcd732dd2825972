/*
 * Keeps a symbol, one record per keep-alive preference, and a tag tick registry, creating records
 * and the registry on first request.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;
import torlerel.TagTickRegistry;

public class Data {
    /**
     * Keyed by the preference itself, with a null preference getting its own record.
     */
    private final Map<Object, Record> byRecord = new LinkedHashMap<>();
    private String symbol;
    private TagTickRegistry tagTickRegistry;

    public Record getRecord(KeepAlivePreference keepAlivePreference) {
        Record result = byRecord.get(keepAlivePreference);
        // A preference with no record yet gets a new one, stored so that later calls return that
        // same record.
        if (result == null) {
            result = new Record();
            byRecord.put(keepAlivePreference, result);
        }
        return result;
    }

    public String getSymbol() {
        return symbol;
    }

    public TagTickRegistry getTagTickRegistry() {
        if (tagTickRegistry == null) {
            tagTickRegistry = new TagTickRegistry();
        }
        return tagTickRegistry;
    }
}

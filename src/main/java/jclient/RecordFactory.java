/*
 * Hands out market records and tick records by key, caching each, so the same key always gets the
 * same object back.
 */
package jclient;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import jclient.record.ActivityMonitorModel;
import torlerel.TickRecord;

public class RecordFactory {
    /**
     * Keyed by the quote model; with a contract set, every key maps to that contract's one market
     * record, and without one each key gets its own new record.
     */
    private final Map<Object, MarketRecord> createValues = new HashMap<>();
    /**
     * A linked map keeps sources in the order they first asked.
     */
    private final Map<Object, TickRecord> byKey = new LinkedHashMap<>();
    private final Article article;

    public RecordFactory(Article article) {
        this.article = article;
    }

    public MarketRecord create(ActivityMonitorModel quote) {
        Object lookupKey = quote;
        MarketRecord result = createValues.get(lookupKey);
        if (result == null) {
            // the record of the factory's contract, which the contract's market data updates
            result = article != null ? article.getMarketRecord() : new MarketRecord();
            createValues.put(lookupKey, result);
        }
        return result;
    }

    public TickRecord find(Object source) {
        TickRecord result = byKey.get(source);
        // An unknown source gets a new empty tick record, stored so that later finds return it.
        if (result == null) {
            result = new TickRecord();
            byKey.put(source, result);
        }
        return result;
    }
}

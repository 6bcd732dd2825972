/*
 * Holds per-contract record state: a count of cache clears, one Details for each keep-alive
 * preference, pending subscriptions made on first use, and a ratios object that is stored.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;

public class Record {
    /**
     * clearCache only raises this count; three calls leave it at 3.
     */
    private int clearCacheCount;
    private final Map<Object, Details> detailsValues = new HashMap<>();
    private PendingSubscriptions pendingSubscriptions;
    private Object ratios;

    public void clearCache() {
        clearCacheCount++;
    }

    public Details details(KeepAlivePreference keepAlivePreference) {
        Object lookupKey = keepAlivePreference;
        // A preference seen before gets its existing Details back, so repeated calls with the same
        // preference share one object.
        Details result = detailsValues.get(lookupKey);
        if (result == null) {
            result = new Details();
            detailsValues.put(lookupKey, result);
        }
        return result;
    }

    public PendingSubscriptions pendingSubscriptions() {
        if (pendingSubscriptions == null) {
            pendingSubscriptions = new PendingSubscriptions();
        }
        return pendingSubscriptions;
    }

    public void setRatios(Object ratios) {
        this.ratios = ratios;
    }
}

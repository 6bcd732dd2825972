/*
 * Hands out one market record per quote row, made on the first lookup, and gives out copies of its
 * contract observers.
 */
package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jclient.record.ContractObserver;

public class Observers {
    private final Map<Object, MarketRecord> recordForValues = new HashMap<>();
    private final List<ContractObserver> all = new ArrayList<>();

    /** A copy of the contract's observers, which the caller may change. */
    public List<ContractObserver> getAll() {
        // Because this is a copy, a caller's changes leave the held list untouched.
        return new ArrayList<>(all);
    }

    public MarketRecord recordFor(Object quoteRow) {
        Object lookupKey = quoteRow;
        MarketRecord result = recordForValues.get(lookupKey);
        // Equal rows (by equals and hashCode) share one record.
        if (result == null) {
            result = new MarketRecord();
            recordForValues.put(lookupKey, result);
        }
        return result;
    }
}

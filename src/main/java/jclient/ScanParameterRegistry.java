/*
 * Caches one scan parameter response per key, made on first request, and keeps named handlers in a
 * name map and in a list in put order.
 */
package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import scanner.ScanParameterResponse;

public class ScanParameterRegistry {
    private final Map<Object, ScanParameterResponse> responseValues = new HashMap<>();
    private final List<Object> items = new ArrayList<>();
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public ScanParameterResponse getResponse(Object defaultKey) {
        Object lookupKey = defaultKey;
        ScanParameterResponse result = responseValues.get(lookupKey);
        if (result == null) {
            result = new ScanParameterResponse();
            responseValues.put(lookupKey, result);
        }
        return result;
    }

    public void put(String name, Object complexScannerResponseHandler) {
        // Putting a name again removes its old handler from the list before the new one goes at
        // the end.
        if (byKey.containsKey(name)) {
            items.remove(byKey.get(name));
        }
        byKey.put(name, complexScannerResponseHandler);
        items.add(complexScannerResponseHandler);
    }

    /** Drops the handler that was put under the name. */
    public void remove(String name) {
        // An unknown name gives remove(null), which drops the first null list entry, if any.
        items.remove(byKey.remove(name));
    }
}

package jclient;

import java.util.HashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;

public class PriceRequest {
    private final Map<Object, KeepAliveRequest> withKeepAliveValues = new HashMap<>();

    public KeepAliveRequest withKeepAlive(KeepAlivePreference keepAlivePreference) {
        Object lookupKey = keepAlivePreference;
        KeepAliveRequest result = withKeepAliveValues.get(lookupKey);
        if (result == null) {
            result = new KeepAliveRequest();
            withKeepAliveValues.put(lookupKey, result);
        }
        return result;
    }
}

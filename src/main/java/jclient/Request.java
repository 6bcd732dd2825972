package jclient;

import java.util.HashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;

/**
 * Hands out one RequestBuilder per keep-alive preference, made on the first request and reused
 * afterwards.
 */
public class Request {
    private final Map<Object, RequestBuilder> withPreferenceValues = new HashMap<>();

    public RequestBuilder withPreference(KeepAlivePreference keepAlivePreference) {
        Object lookupKey = keepAlivePreference;
        RequestBuilder result = withPreferenceValues.get(lookupKey);
        // A null preference is a valid HashMap key, so it gets its own shared builder.
        if (result == null) {
            result = new RequestBuilder();
            withPreferenceValues.put(lookupKey, result);
        }
        return result;
    }
}

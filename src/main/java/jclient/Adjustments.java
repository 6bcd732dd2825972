package jclient;

import feature.adjustments.AdjustmentQuery;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Adjustments {
    private final Map<Object, String> requestValues = new HashMap<>();

    public String request(AdjustmentQuery query, Object listener) {
        return requestValues.get(Arrays.<Object>asList(query, listener));
    }
}

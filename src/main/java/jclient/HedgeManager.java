package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HedgeManager {
    private final Map<Object, Order> hedgeValues = new HashMap<>();

    public Order createHedge(Order order, char side) {
        Object lookupKey = Arrays.<Object>asList(order, side);
        Order result = hedgeValues.get(lookupKey);
        if (result == null) {
            result = new Order();
            hedgeValues.put(lookupKey, result);
        }
        return result;
    }
}
